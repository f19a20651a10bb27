/*
 * Describes one train run with status, counts, rule, times and prices as public fields. Most
 * values are strings, including the numeric ones, so callers must parse them; travel_status is the
 * only boxed Integer. Times come both raw and in a _text form. Unlike its nested setting type,
 * this class is not Serializable.
 */
package com.velderex.adapp.model.fache;

public class FaCheTrainData {

    /**
     * 状态
     */
    public String status;

    /**
     * 参与人数
     */
    public String partake_number;

    /**
     * 规则
     */
    public String rule_id;

    /**
     * 管理员
     */
    public String admin_id;

    /**
     * 添加时间
     */
    public String add_time;

    /**
     * 总数
     */
    public String total_number;

    /**
     * 到达时间
     */
    public String arrival_time_text;

    /**
     * 添加时间
     */
    public String add_time_text;

    /**
     * SNT
     */
    public String snt;

    /**
     * ID
     */
    public String id;

    /**
     * 出发时间
     */
    public String departure_time;

    /**
     * 出发时间
     */
    public String departure_time_text;

    /**
     * 行驶天数
     */
    public String driving_days;

    /**
     * 出行状态
     */
    public Integer travel_status;

    /**
     * SNT价格
     */
    public String snt_price;

    /**
     * LNC
     */
    public String lnc;

    /**
     * 到达时间
     */
    public String arrival_time;

    /**
     * 描述
     */
    public String description;

    /**
     * 车型
     */
    public String car_train_type;

    /**
     * 车名称
     */
    public String car_name;

    /**
     * Nested car setting record for this run.
     */
    public FaCheCarSetting carsetting;
}
