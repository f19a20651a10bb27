/*
 * Wraps the generation-name entries in one list field.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameHomeZiBeiZiPaiData {

    /**
     * 字辈字派
     */
    public List<SurnameHomeZiBeiZiPai> list;
}
