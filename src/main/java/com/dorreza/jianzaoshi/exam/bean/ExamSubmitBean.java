/*
 * Response wrapper that adds an ExamSubmitInfoBean payload, under data, to the fields inherited
 * from BaseBean.
 */
package com.dorreza.jianzaoshi.exam.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

public class ExamSubmitBean extends BaseBean {
    private ExamSubmitInfoBean data;

    public ExamSubmitInfoBean getData() {
        return data;
    }

    public void setData(ExamSubmitInfoBean data) {
        this.data = data;
    }
}
