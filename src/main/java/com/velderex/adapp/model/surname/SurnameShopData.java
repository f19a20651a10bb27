/*
 * Pairs a category list with a goods listing, both as lists.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameShopData {

    public List<SurnameShopCats> catlist;
    public List<SurnameShop> listdata;
}
