package com.fongmi.android.tv.bean;

/**
 * A live source of a config; its fields come with the live issue.
 */
public class Live {
}
