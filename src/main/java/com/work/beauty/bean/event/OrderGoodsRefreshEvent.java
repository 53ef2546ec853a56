package com.work.beauty.bean.event;

/**
 * Description:(商品订单详情支付完成后，刷新对应fragment数据) <br>
 */
public class OrderGoodsRefreshEvent {

}
