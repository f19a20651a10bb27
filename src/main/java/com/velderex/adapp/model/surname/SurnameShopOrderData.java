/*
 * Order summary before payment: totals, pay and express price, two addresses, the goods list, and
 * the offered payment modes as strings.
 */
package com.velderex.adapp.model.surname;

import java.util.List;

public class SurnameShopOrderData {

    public String order_total_num;
    public String order_total_price;
    public String order_pay_price;
    public String express_price;
    public SurnameAddress address;
    public SurnameAddress exist_address;
    public String snt_pay_price;
    public List<SurnameShopDetails> goods_list;
    public List<String> payment_mode;
}
