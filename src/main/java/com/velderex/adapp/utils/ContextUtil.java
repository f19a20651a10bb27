package com.velderex.adapp.utils;

import com.velderex.adapp.model.surname.SurnameIndex;
import com.velderex.adapp.model.surname.SurnameTaskCat;

import java.util.List;

/**
 * What the screens share in memory: the last home index and the task categories.
 */
public class ContextUtil {
    public static SurnameIndex surnameIndex;
    public static List<SurnameTaskCat> surnameTaskCatList;
}
