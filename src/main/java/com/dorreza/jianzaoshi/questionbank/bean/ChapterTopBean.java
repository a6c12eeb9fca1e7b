package com.dorreza.jianzaoshi.questionbank.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

/**
 * Response of the chapter top data request; only its envelope is read.
 */
public class ChapterTopBean extends BaseBean {
}
