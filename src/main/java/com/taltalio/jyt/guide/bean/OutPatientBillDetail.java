package com.taltalio.jyt.guide.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @Description: 费用明细（portal.app.getOutTreatFee、portal.app.getInTreatFee 的返回）
 * list 的每一项是一组"名称: 值"，按顺序显示为一行行明细；pdfUrl 不为空时改为显示该 PDF。
 */
public class OutPatientBillDetail implements Serializable {

    private String pdfUrl; // 明细 PDF 地址
    private List<Map> list; // 明细

    public String getPdfUrl() {
        return pdfUrl;
    }

    public List<Map> getList() {
        return list;
    }
}
