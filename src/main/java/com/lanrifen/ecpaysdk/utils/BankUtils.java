/*
 * Holds a fixed in-memory table of bank entries and answers lookups against it by code. Each entry
 * pairs a bank code and display name with a logo drawable and a background drawable. getInstance
 * creates the single BankUtils on its first call, and the private constructor fills the table
 * through initBankSrcList before the instance is returned. getBankSrc then walks that list in
 * insertion order and returns the first entry whose code matches, ignoring case, or null. Nothing
 * changes the table after construction, so the order of the add calls decides which entry wins
 * when a code repeats.
 */
package com.lanrifen.ecpaysdk.utils;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.bean.BankSrc;
import com.lanrifen.ecpaysdk.net.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class BankUtils {
    /**
     * Holds the shared instance. It stays null until the first getInstance call, and every later
     * call reuses the same object, so the table is built once rather than per lookup.
     */
    private static BankUtils mBankUtils;
    /**
     * The lookup table, kept in insertion order. It is assigned only in initBankSrcList and
     * afterwards only read, by getBankSrc. The LinkedList is searched front to back, so rows
     * nearer the top are found with fewer comparisons.
     */
    private List<BankSrc> mData;

    /**
     * The constructor is private, so instances come only from getInstance. The table is filled
     * here, before the reference is stored and handed out, so a returned instance already holds
     * the full list.
     */
    private BankUtils() {
        initBankSrcList();
    }

    public static BankUtils getInstance() {
        // The instance is built lazily, so the large table is only allocated when a lookup first
        // needs it. Later calls skip this branch and return the stored object unchanged.
        if (mBankUtils == null) {
            mBankUtils = new BankUtils();
        }
        return mBankUtils;
    }

    /**
     * Builds the table from scratch, so calling it again would replace the list rather than append
     * to it. Row order matters: getBankSrc returns the earliest match, so moving a row can change
     * what a repeated code resolves to.
     */
    private void initBankSrcList() {
        // Creates a fresh list. Nothing else adds to it, so its contents are exactly the rows
        // below, in the order written.
        mData = new LinkedList<>();
        // 银行码 银行名 logo 银行背景
        mData.add(new BankSrc("PSBC", "中国邮政储蓄银行", R.drawable.m_base_logo_bank_psbc, R.drawable.m_pay_bank_bg_green));
        mData.add(new BankSrc("ICBC", "中国工商银行", R.drawable.m_base_logo_bank_icbc, R.drawable.m_pay_bank_bg_red));
        mData.add(new BankSrc("ABC", "中国农业银行", R.drawable.m_base_logo_bank_abc, R.drawable.m_pay_bank_bg_green));
        mData.add(new BankSrc("BOC", "中国银行", R.drawable.m_base_logo_bank_boc, R.drawable.m_pay_bank_bg_red));
        mData.add(new BankSrc("CCB", "中国建设银行", R.drawable.m_base_logo_bank_ccb, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("COMM", "中国交通银行", R.drawable.m_base_logo_bank_comm, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("CMB", "招商银行", R.drawable.m_base_logo_bank_cmb, R.drawable.m_pay_bank_bg_red));
        mData.add(new BankSrc("CMBC", "中国民生银行", R.drawable.m_base_logo_bank_cmbc, R.drawable.m_pay_bank_bg_green));
        mData.add(new BankSrc("CEB", "中国光大银行", R.drawable.m_base_logo_bank_ceb, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("CITIC", "中信银行", R.drawable.m_base_logo_bank_citic, R.drawable.m_pay_bank_bg_red));
        mData.add(new BankSrc("HXBANK", "华夏银行", R.drawable.m_base_logo_bank_hxbank, R.drawable.m_pay_bank_bg_red));
        // From here on, many rows pass the shared m_base_logo_bank_default drawable. Those banks
        // display the same logo and differ on screen only by name and by which of the three shared
        // background drawables they use.
        mData.add(new BankSrc("SPABANK", "深发/平安银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("CIB", "兴业银行", R.drawable.m_base_logo_bank_cib, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("SHBANK", "上海银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("SPDB", "浦东发展银行", R.drawable.m_base_logo_bank_spdb, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("GDB", "广发银行", R.drawable.m_base_logo_bank_gdb, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("BOHAIB", "渤海银行", R.drawable.m_base_logo_bank_bohaib, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("GCB", "广州银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("JHBANK", "金华银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("WZCB", "温州银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HSBANK", "徽商银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        // If getBankCode returns this first argument, as the column comment labels it, then
        // "JSBANK" also appears on the 苏州市商业银行 row further down. This row comes first, so
        // getBankSrc("JSBANK") or getBankSrc("jsbank") returns this entry, and a lookup by code
        // never reaches the later one.
        mData.add(new BankSrc("JSBANK", "江苏银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("NJCB", "南京银行", R.drawable.m_base_logo_bank_njcb, R.drawable.m_pay_bank_bg_red));
        mData.add(new BankSrc("NBBANK", "宁波银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("BJBANK", "北京银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("BJRCB", "北京农村商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HSBC", "汇丰银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("SCB", "渣打银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("CITI", "花旗银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HKBEA", "东亚银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("GHB", "广东华兴银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("SRCB", "深圳农村商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("GZRCU", "广州农村商业银行股份有限公司", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("DRCBCL", "东莞农村商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("BOD", "东莞市商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("GDRCC", "广东省农村信用社联合社", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("DSB", "大新银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("WHB", "永亨银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("DBS", "星展银行香港有限公司", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("EGBANK", "恒丰银行", R.drawable.m_base_logo_bank_egbank, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("TCCB", "天津市商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("BDCBANK", "天津滨海德商村镇银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("CZBANK", "浙商银行", R.drawable.m_base_logo_bank_czbank, R.drawable.m_pay_bank_bg_red));
        // The code "NCB" is used again on the 南昌银行 row below. This earlier row is the one
        // getBankSrc returns for "NCB" in any letter case.
        mData.add(new BankSrc("NCB", "南洋商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("XMBANK", "厦门银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("FJHXBC", "福建海峡银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("JLBANK", "吉林银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HKB", "汉口银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("SJBANK", "盛京银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("DLB", "大连银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("BHB", "河北银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("URMQCCB", "乌鲁木齐市商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("SXCB", "绍兴银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("CDCB", "成都商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("FSCB", "抚顺银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("ZZBANK", "郑州银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("NXBANK", "宁夏银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("CQBANK", "重庆银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HRBANK", "哈尔滨银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("LZYH", "兰州银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("QDCCB", "青岛银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("QHDCCB", "秦皇岛市商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("BOQH", "青海银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("TZCB", "台州银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("CSCB", "长沙银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("BOQZ", "泉州银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("BSB", "包商银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("DAQINGB", "龙江银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("SHRCB", "上海农商银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("ZJQL", "浙江泰隆商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("H3CB", "内蒙古银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("BGB", "广西北部湾银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("GLBANK", "桂林银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("CDRCB", "成都农村商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("FJNX", "福建省农村信用社联合社", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("TRCB", "天津农村商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("JSRCU", "江苏省农村信用社联合社", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("SLH", "湖南农村信用社联合社", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("JXNCX", "江西省农村信用社联合社", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("SCBBANK", "商丘市商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HRXJB", "华融湘江银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HSBK", "衡水市商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("CQNCSYCZ", "重庆南川石银村镇银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HNRCC", "湖南省农村信用社联合社", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("XTB", "邢台银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("LPRDNCXYS", "临汾市尧都区农村信用合作联社", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("DYCCB", "东营银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("SRBANK", "上饶银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("DZBANK", "德州银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("CDB", "承德银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("YNRCC", "云南省农村信用社", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("LZCCB", "柳州银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("WHSYBANK", "威海市商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HZBANK", "湖州银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("BANKWF", "潍坊银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("GZB", "赣州银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("RZGWYBANK", "日照银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        // Shares its code with the 南洋商业银行 row above. A lookup by "NCB" stops at that earlier row,
        // so getBankSrc does not return this one.
        mData.add(new BankSrc("NCB", "南昌银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("GYCB", "贵阳银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("BOJZ", "锦州银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("QSBANK", "齐商银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("RBOZ", "珠海华润银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HLDCCB", "葫芦岛市商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HBC", "宜昌市商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HZCB", "杭州银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        // This is the same situation as the NCB pair. "JSBANK" first appears on the 江苏银行 row, and
        // a lookup returns that row instead of this one.
        mData.add(new BankSrc("JSBANK", "苏州市商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("LYCB", "辽阳银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("LYB", "洛阳银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("JZCBANK", "焦作市商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("ZJCCB", "镇江市商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("FGXYBANK", "法国兴业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("DYBANK", "大华银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("DIYEBANK", "企业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HQBANK", "华侨银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("HSB", "恒生银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("LSB", "临沂商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("YTCB", "烟台商业银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("QLB", "齐鲁银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("BCCC", "BC卡公司", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("CYB", "集友银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("TFB", "大丰银行", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        mData.add(new BankSrc("AEON", "AEON信贷财务亚洲有限公司", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
        // This is the last row, and new rows appended after it are compared only after every
        // existing row. A new row that reuses an existing code would never be returned by
        // getBankSrc.
        mData.add(new BankSrc("MABDA", "澳门BDA", R.drawable.m_base_logo_bank_default, R.drawable.m_pay_bank_bg_blue));
    }

    /**
     * Returns the first entry whose code equals bankCode without regard to case. It returns null
     * when the argument is empty or no entry matches. For example, "icbc" fails against "PSBC",
     * then matches "ICBC" and returns the second row. "XYZ" is compared with every row and yields
     * null, so callers must check the result before using it.
     */
    public BankSrc getBankSrc(String bankCode) {
        // Checking first skips the scan when there is nothing to match. Provided
        // StringUtil.isEmpty treats null as empty, it also keeps the equalsIgnoreCase call below
        // off a null receiver.
        if (!StringUtil.isEmpty(bankCode)) {
            // The scan runs front to back over the linked list, so its cost grows with the row
            // count. A code near the end, such as "MABDA", takes the most comparisons.
            for (BankSrc mBankSrc : mData) {
                // bankCode is the receiver here, so an entry whose code is null simply fails to
                // match instead of throwing.
                if (bankCode.equalsIgnoreCase(mBankSrc.getBankCode())) {
                    // Returns the object stored in the table itself, not a new one. Any change a
                    // caller makes to it would be seen by every later lookup of that code.
                    return mBankSrc;
                }
            }
        }
        // This line is reached both for an empty argument and for a code with no row. A null
        // result alone does not tell the caller which of the two cases occurred.
        return null;
    }
}
