/*
 * Masks personal names and phone numbers for display. securityName keeps the surname, recognising
 * two-character compound surnames from a fixed table, and replaces each later character with "*".
 * It masks lists joined by "、" item by item through recursion. judgeName is the null-safe entry
 * point. securityTelPhone picks a masking pattern by length, and 11-character numbers must also
 * pass carrier checks.
 */
package com.galnevan.common.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 姓名及手机号保密工具类
 */

public class SecurityInfoUtil {
    /**
     * Returned for empty input, and appended when a compound surname has nothing after it.
     */
    private static String noInfo = "-";//信息为空
    private static String noMonicker = "_";//姓名过短
    private static String securityInfo = "*";//保密信息
    private static String securityTelInfo = "****";//电话号码保密信息
    /**
     * Only the first two characters of a name are compared against this table, so each entry must
     * be exactly two characters long.
     */
    private static String[] doubleSurnames = {"欧阳", "太史", "上官", "端木", "司马", "东方", "独孤", "南宫", "万俟", "闻人",
        "夏侯", "吴铭", "诸葛", "尉迟", "公羊", "赫连", "澹台", "皇甫", "宗政", "濮阳", "公冶", "太叔", "申屠", "公孙", "慕容", "仲孙", "钟离",
        "长孙", "宇文", "司徒", "鲜于", "司空", "闾丘", "子车", "亓官", "司寇", "巫马", "公西", "颛孙", "壤驷", "公良", "漆雕", "乐正",
        "宰父", "谷梁", "拓跋", "夹谷", "轩辕", "令狐", "段干", "百里", "呼延", "东郭", "南门", "羊舌", "微生", "公户", "公玉",
        "公仪", "梁丘", "公仲", "公上", "公门", "公山", "公坚", "左丘", "公伯", "西门", "公祖", "第五", "公乘", "贯丘", "公皙",
        "南荣", "东里", "东宫", "仲长", "子书", "子桑", "即墨", "达奚", "褚师"};

    /**
     * 根据姓名的长度来保密显示
     *
     * @param name 姓名
     */
    public static String securityName(String name) {
        String result = new String();
        // Throws on null; judgeName screens out null and empty input before calling here.
        Integer len = name.length();
        int i;
        // Empty input gives "-". A single character is padded instead of masked, so "李" becomes
        // "李_".
        if (len == 0) {
            name = noInfo;
        } else if (len == 1) {
            //设置姓名最少2个字符
            name = name + noMonicker;
        } else {//普通姓名或者多个人名
            if (name.contains("、")) {
                // Each part is masked on its own and re-joined, so "张三、王小明" becomes "张*、王**". The
                // substring then drops the trailing separator added after the last part.
                String names[] = name.split("、");
                int nameLen = names.length;
                for (int j = 0; j < nameLen; j++) {
                    String oldName = securityName(names[j]) + "、";
                    result += oldName;
                }
                name = result.substring(0, result.length() - 1);
            } else {
                //判断是否为复姓
                for (i = 0; i < doubleSurnames.length; i++) {
                    // "欧阳修" keeps "欧阳" and gives "欧阳*", while "欧阳" alone gives "欧阳-". Returning
                    // here skips the single-surname handling below.
                    if (name.substring(0, 2).equals(doubleSurnames[i])) {
                        String surname = doubleSurnames[i];
                        name = name.substring(surname.length(), name.length());
                        if (name.length() < 1) {
                            result += noInfo;
                        } else {
                            for (int j = 0; j < name.length(); j++) {
                                result += securityInfo;
                            }
                        }
                        name = surname + result;
                        return name;
                    }
                }
                //首字符不是字母时只保留姓,其余用保密字符代替
                String surname = name.substring(0, 1);
                Pattern p = Pattern.compile("[a-zA-Z]");
                Matcher m = p.matcher(surname);
                // Masking happens only when the first character is outside a-z/A-Z, so "王小明" gives
                // "王**" while "Tom" comes back unchanged.
                if (!m.find()) {
                    name = name.substring(1, name.length());
                    for (int j = 0; j < name.length(); j++) {
                        result += securityInfo;
                    }
                    name = surname + result;
                }
            }
        }
        return name;
    }

    public static String judgeName(String name) {
        // Null or empty yields "", not the "-" that securityName returns for an empty string.
        if (TextUtils.isEmpty(name)) {
            name = "";
        } else {
            name = securityName(name);
        }
        return name;
    }

    /**
     * 根据手机号来保密显示
     */
    public static String securityTelPhone(String phone) {
        String result = new String();
        Integer len = phone.length();
        // Empty gives "-", lengths 1 to 6 are returned as they are, and 7 keeps four characters:
        // "1234567" becomes "1234***".
        if (len == 0) {
            phone = "-";
        } else if (len < 7 && len > 0) {
            return phone;
        } else if (len == 7) {
            phone = phone.substring(0, 4) + "***";
        } else if (len >= 8 && len < 11) {
            // Lengths 8 to 10 keep the first four characters and turn each remaining one into "*":
            // "1234567890" becomes "1234******".
            for (int i = 0; i < len - 4; i++) {
                result += securityInfo;
            }
            phone = phone.substring(0, 4) + result;
        } else if (len == 11) {//标准手机号码 校验运营商号段
            // Any 11-character string that none of the three carrier checks accepts is replaced by
            // fixed text instead of being masked.
            boolean isPhone = VerifyTelphoneUtil.isChinaMobilePhoneNum(phone) ||
                VerifyTelphoneUtil.isChinaTelecomPhoneNum(phone)
                || VerifyTelphoneUtil.isChinaUnicomPhoneNum(phone);
            if (isPhone) {
                // Keeps three leading and four trailing digits, so "13812345678" becomes
                // "138****5678".
                phone = phone.substring(0, 3) + securityTelInfo + phone.substring(7, 11);
            } else {
                phone = "未识别的号码";
            }
        } else {
            // Input longer than 11 keeps all but its last four characters and appends exactly four
            // stars.
            phone = phone.substring(0, phone.length() - 4) + securityTelInfo;
        }
        return phone;
    }
}
