/*
 * Holds one user's record for a task: ids, received images, receive time and status, and the
 * nested SurnameTask.
 */
package com.velderex.adapp.model.surname;

public class SurnameMineTaskDetails {
    public String id;
    public String uid;
    public String task_id;
    public String receive_images;
    public String receive_time;
    public String receive_time_text;
    public int receive_status;

    public SurnameTask task;
}
