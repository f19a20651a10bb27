/*
 * Wraps a list of SurnameTask objects under the field name data.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameTaskListData {

    public List<SurnameTask> data;
}
