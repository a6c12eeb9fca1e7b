/*
 * Holds two lists of ItemBean named itens1 and itens2. The lists are kept by reference as passed
 * in, so changes made through a getter's list show up in this bean, and null is stored without a
 * check.
 */
package com.dorreza.jianzaoshi.main.bean;

import java.util.ArrayList;

public class MainPointsBean {

    private ArrayList<ItemBean> itens1;

    private ArrayList<ItemBean> itens2;

    public MainPointsBean(ArrayList<ItemBean> itens1, ArrayList<ItemBean> itens2) {
        this.itens1 = itens1;
        this.itens2 = itens2;
    }

    public ArrayList<ItemBean> getItens1() {
        return itens1;
    }

    public void setItens1(ArrayList<ItemBean> itens1) {
        this.itens1 = itens1;
    }

    public ArrayList<ItemBean> getItens2() {
        return itens2;
    }

    public void setItens2(ArrayList<ItemBean> itens2) {
        this.itens2 = itens2;
    }
}
