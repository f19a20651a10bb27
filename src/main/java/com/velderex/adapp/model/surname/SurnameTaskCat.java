/*
 * Data holder for a task category: id, name, image, and a flag and a type, each with display text.
 */
package com.velderex.adapp.model.surname;

public class SurnameTaskCat {

    public String id;
    public String name;
    public String image;
    public String flag;
    public String flag_text;
    public String type;
    public String type_text;
}
