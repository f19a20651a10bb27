/*
 * Task record that can pass between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same fields in one fixed order, and CREATOR is what the platform
 * calls to rebuild instances. Strings and ints are parceled, but the user_task list is not.
 */
package com.velderex.adapp.model.surname;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SurnameTask implements Parcelable {

    public String id;
    public String cat_id;
    public String task_id;
    public String name;
    public String thumbnail_image;
    public String reward;
    public String quantity;
    public String starttime;
    public String endtime;
    public String addtime;
    public String description;
    public String content;
    public String example_images;
    public String user_task_count;
    public String starttime_text;
    public String endtime_text;
    public String addtime_text;
    public int user_task_status;
    public int status;

    /**
     * This list is not written to the parcel, so a task rebuilt through CREATOR has it null.
     */
    public List<SurnameImages> user_task;

    public String receive_time;
    public int receive_status;

    public String user_task_list;
    public String uid;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later read; for example, a string would be read where
     * an int was written.
     */
    protected SurnameTask(Parcel in) {
        id = in.readString();
        cat_id = in.readString();
        task_id = in.readString();
        name = in.readString();
        thumbnail_image = in.readString();
        reward = in.readString();
        quantity = in.readString();
        starttime = in.readString();
        endtime = in.readString();
        addtime = in.readString();
        description = in.readString();
        content = in.readString();
        receive_time = in.readString();
        receive_status = in.readInt();
        example_images = in.readString();
        user_task_list = in.readString();
        uid = in.readString();
        user_task_count = in.readString();
        starttime_text = in.readString();
        endtime_text = in.readString();
        addtime_text = in.readString();
        user_task_status = in.readInt();
        status = in.readInt();
    }

    /**
     * Lets Parcel and Intent extras build tasks and task arrays; newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<SurnameTask> CREATOR = new Creator<SurnameTask>() {
        @Override
        public SurnameTask createFromParcel(Parcel in) {
            return new SurnameTask(in);
        }

        @Override
        public SurnameTask[] newArray(int size) {
            return new SurnameTask[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor. On both sides receive_time and
     * receive_status sit between content and example_images, which is not their declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cat_id);
        dest.writeString(task_id);
        dest.writeString(name);
        dest.writeString(thumbnail_image);
        dest.writeString(reward);
        dest.writeString(quantity);
        dest.writeString(starttime);
        dest.writeString(endtime);
        dest.writeString(addtime);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeString(receive_time);
        dest.writeInt(receive_status);
        dest.writeString(example_images);
        dest.writeString(user_task_list);
        dest.writeString(uid);
        dest.writeString(user_task_count);
        dest.writeString(starttime_text);
        dest.writeString(endtime_text);
        dest.writeString(addtime_text);
        dest.writeInt(user_task_status);
        dest.writeInt(status);
    }
}
