/*
 * Wraps the home news items in one list field.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameHomeNewsData {

    /**
     * 新闻
     */
    public List<SurnameHomeNews> list;
}
