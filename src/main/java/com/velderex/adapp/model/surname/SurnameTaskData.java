/*
 * Bundles task categories, tasks and a domain string together.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameTaskData {
    public List<SurnameTaskCat> cat_list;
    public List<SurnameTask> task_list;
    public String domain;
}
