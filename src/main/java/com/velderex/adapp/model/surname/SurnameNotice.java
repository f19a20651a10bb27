/*
 * Plain data holder for a notice: title, content or content link, add time, weight and status, all
 * kept as strings.
 */
package com.velderex.adapp.model.surname;

public class SurnameNotice {
    public String id;
    public String content;
    public String content_url;
    public String title;
    public String addtime;
    public String addtime_text;
    public String weight;
    public String status;
}
