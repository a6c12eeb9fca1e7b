package com.dorreza.jianzaoshi.practice.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

/**
 * Response of the practice index request; only its envelope is read.
 */
public class PracticeIndexBean extends BaseBean {
}
