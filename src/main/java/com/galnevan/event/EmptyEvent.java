package com.galnevan.event;

/**
 * 空数据 EventBus
 */
public class EmptyEvent {

}
