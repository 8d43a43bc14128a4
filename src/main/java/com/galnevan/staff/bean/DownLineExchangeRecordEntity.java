package com.galnevan.staff.bean;

/**
 * 线上商城兑换记录：与礼品兑换记录同一结构（list 的每行为 presentName、userName、createDate）
 */
public class DownLineExchangeRecordEntity extends GiftExchangeRecordEntity {
}
