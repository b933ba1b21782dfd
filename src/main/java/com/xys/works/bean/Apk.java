package com.xys.works.bean;

/**
 * Has no fields or methods, so an instance carries no data.
 */
public class Apk {

}
