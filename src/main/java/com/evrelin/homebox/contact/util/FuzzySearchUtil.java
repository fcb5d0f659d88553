/*
 * Decides whether a search string matches a contact's name or phone number, with compareData as
 * the entry point. An all-digit search is first tried as a number. Then, for name fields only, a
 * letter search is matched against pinyin initials or the spelling, and any search is matched
 * against the name's characters in order. The class keeps no state.
 */
package com.evrelin.homebox.contact.util;

import com.belvilor.base.utils.StringUtil;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.List;

/**
 * description：搜索匹配规则
 */

public class FuzzySearchUtil {

    /**
     * 对比数据
     *
     * @param search     搜索字段
     * @param nameAndNum 名称或者电话
     * @param isNumber   它是否是数字类型
     * @return 对比结果
     */
    public boolean compareData(String search, String nameAndNum, boolean isNumber) {
        // An empty search passes isNumeric because its loop never runs, but compareNumber then
        // rejects it.
        if (isNumeric(search)) {
            if (compareNumber(search, nameAndNum, isNumber)) return true;
        }
        //如果是数字无法匹配则仍然不能以汉字拼音来匹配
        if (!isNumber) {
            if (isChar(search)) {
                if (compareChar(search, toPinyin(nameAndNum))) return true;
            }
            // This runs for any search on a name field, so Chinese or mixed input still gets the
            // in-order character test.
            if (compareChina(search, nameAndNum)) return true;
        }
        return false;
    }

    /**
     * 根据所输入的字母（不一定完全）进行判断
     *
     * @param search      搜索的字符
     * @param pinyinSplit 全名拼
     * @return true , false
     */
    public boolean compareChar(String search, List<String> pinyinSplit) {
        // Initials are tried first: for 张小明 they are ZXM, so "xm" matches by contains. If that
        // fails, the joined full pinyin must start with the search, so "zhangx" matches
        // ZHANGXIAOMING but "xiao" does not.
        if (!StringUtil.isEmpty(search)) {
            if (pinyinSplit != null && !pinyinSplit.isEmpty()) {
                StringBuffer stringBuffer = new StringBuffer();
                for (String aPinyinSplit : pinyinSplit) {
                    stringBuffer.append(aPinyinSplit.charAt(0));
                }
                if (stringBuffer.length() >= search.length() && stringBuffer.toString().contains(search.toUpperCase())) {
                    return true;
                } else {
                    stringBuffer = new StringBuffer();
                    for (String aPinyinSplit : pinyinSplit) {
                        stringBuffer.append(aPinyinSplit);
                    }
                    return stringBuffer.length() >= search.length() && stringBuffer.toString().startsWith(search.toUpperCase());
                }
            }
        }
        return false;
    }

    /**
     * 对比数字
     * 1.数字类型时，电话号码以输入字符开头则匹配，例如138和13812344321
     * 2.否则电话号码包含输入字符即匹配；输入字符比电话号码长时不匹配
     *
     * @param search      搜索字符
     * @param phoneNumber 电话
     * @param isNumber    它是否是数字类型
     * @return true , false
     */
    public boolean compareNumber(String search, String phoneNumber, boolean isNumber) {
        if (!StringUtil.isEmpty(search) && !StringUtil.isEmpty(phoneNumber)) {
            // A search longer than the number never matches; otherwise, e.g., 2344 matches
            // 13812344321 only when isNumber is false, by contains.
            if (search.length() > phoneNumber.length()) return false;
            if (isNumber) {
                if (phoneNumber.startsWith(search)) {
                    return true;
                }
            } else {
                if (phoneNumber.contains(search)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 比较中文
     * <p>
     * 1.比较中文是否相同，而所输入数字中文是否包含在传入中文内，且所包含顺序是由小到大
     *
     * @param search 搜索字符
     * @param name   名字
     * @return true , false
     */
    public boolean compareChina(String search, String name) {
        if (!StringUtil.isEmpty(search) && !StringUtil.isEmpty(name)) {
            // Records the first index in name of each search character and stops at the first
            // missing one. A match needs every character found with non-decreasing indexes: 小明 in
            // 张小明 gives 1,2 and matches, while 明小 gives 2,1 and fails.
            List<Integer> filed = new ArrayList<>();
            for (int i = 0; i < search.length(); i++) {
                String s = String.valueOf(search.charAt(i));
                if (name.contains(s)) {
                    filed.add(name.indexOf(s));//保存所在位置
                } else {
                    break;
                }
            }
            return filed.size() == search.length() && isSort(filed);
        }
        return false;
    }

    //将汉字转换为拼音
    public List<String> toPinyin(String source) {
        // Gives one entry per source character: Chinese characters become pinyin, ASCII letters
        // are uppercased, and anything else stays as is; empty input gives an empty list.
        List<String> letters = new ArrayList<>();
        if (!StringUtil.isEmpty(source)) {
            for (int i = 0; i < source.length(); i++) {
                char c = source.charAt(i);
                if (Pinyin.isChinese(c)) {
                    letters.add(Pinyin.toPinyin(c));
                } else {
                    String s = String.valueOf(c);
                    if (isChar(s)) {
                        letters.add(s.toUpperCase());
                    } else {
                        letters.add(s);
                    }
                }
            }
        }
        return letters;
    }


    public boolean isNumeric(String str) {
        // Walks backwards and fails on the first non-digit, so an empty string returns true;
        // Character.isDigit also accepts non-ASCII digits.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean isChar(char c) {
        String s = String.valueOf(c);
        return isChar(s);
    }

    public boolean isChar(String str) {
        // Only ASCII letters count, and an empty string returns false.
        if (StringUtil.isEmpty(str)) return false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * 判断是否排序的
     *
     * @param list 数据集
     * @return true ,false
     */
    private boolean isSort(List<Integer> list) {
        // Checks for non-decreasing order, so equal neighbours pass: [1,1,3] counts as sorted and
        // [2,1] does not.
        if (list.size() <= 1) return true;
        boolean flag = true;
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i) < list.get(i - 1)) {
                flag = false;
                break;
            }
        }
        return flag;
    }
}
