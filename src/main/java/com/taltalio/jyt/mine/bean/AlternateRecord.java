/*
 * Holds a code and a data string. RecordData and Record describe a structure with an error
 * message, result and transaction codes and a list of records, but no field of this class has
 * those types, so the data string is not parsed into them here.
 */
package com.taltalio.jyt.mine.bean;

import com.taltalio.jyt.base.BaseBean;

import java.util.List;

public class AlternateRecord extends BaseBean {
    public String code;
    public String data;

    /**
     * RecordData and Record are inner, not static, classes, so each instance needs an enclosing
     * instance.
     */
    public class RecordData {
        public String errormsg;
        public List<Record> houbulist;
        public String resultcode;
        public String trancode;

        public class Record {
            public String BINGRENID;
            public String CAOZUOYUAN;
            public String FEIYONGLB;
            public String HOUBUJZSJ;
            public String HOUBUSJ;
            public String HOUBUZT;
            public String JIAOFEIBZ;
            public String KESHIID;
            public String KESHIMC;
            public String PAIBAIID;
            public String QUXIAOHBCZY;
            public String QUXIAOHBSJ;
            public String SHANGXIAWBZ;
            public String XITONGSJ;
            public String YISHENGID;
            public String YISHENGXM;
            public String YUYUEHBID;
            public String ZHIFUFS;
            public String ZHIFULSH;
        }
    }
}
