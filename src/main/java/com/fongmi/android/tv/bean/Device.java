package com.fongmi.android.tv.bean;

/**
 * A device found for casting; its fields come with the casting issue.
 */
public class Device {
}
