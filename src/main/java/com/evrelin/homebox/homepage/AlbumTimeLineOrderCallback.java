/*
 * Turns a flat list of resource beans into a list of AlbumTime groups, one per day and user. Each
 * implementation hands the data to Utils.group with three parts: a comparator for group keys, a
 * comparator for the beans inside a group, and a callback that builds each bean's key. It then
 * walks the returned map and copies each sorted TreeSet into a list. From that list it fills an
 * AlbumTime with the beans, a time and a sender name, all taken from the first bean. The two
 * implementations differ in which timestamp orders the beans and in how the group time is derived.
 */
package com.evrelin.homebox.homepage;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.album.model.AlbumTime;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.utils.GroupCallback;
import com.evrelin.homebox.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The albums list is only appended to and never cleared, so a caller passing a non-empty list
 * keeps its old entries ahead of the grouped ones.
 */
public interface AlbumTimeLineOrderCallback {

    /**
     * @param data 需要分组的所有数据
     * @param albums 不为空时，存放分组后的所有数据
     * @return 按时间分组后的结果
     */
    List<AlbumTime> order(List<ResourceListaxisResBean> data, List<ResourceListaxisResBean> albums);

    /**
     * Orders beans by build time and groups them by build day plus the owner's user id.
     */
    class OrderByShootTimeOrderCallback implements AlbumTimeLineOrderCallback {

        @Override
        public List<AlbumTime> order(List<ResourceListaxisResBean> data,  List<ResourceListaxisResBean> albums) {

            List<AlbumTime> timeSet = new ArrayList<>();

            // 按拍摄时间线排序
            // 反向排序
            Map<String, TreeSet<ResourceListaxisResBean>> groups = Utils.group(data,
                    new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            // Keys compare in reverse string order, a null key sorts after every
                            // non-null key, and two null keys are equal.
                            if (null != o1 && null != o2) {
                                return -o1.compareTo(o2);
                            } else if (null != o1) {
                                return -1;
                            } else if (null != o2) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    }, new Comparator<ResourceListaxisResBean>() {
                        @Override
                        public int compare(ResourceListaxisResBean o1, ResourceListaxisResBean o2) {
                            // Beans order by build time compared as strings, largest first, with
                            // beans lacking a build time after all others; ties fall back to
                            // ascending dynId. A TreeSet treats a result of 0 as a duplicate, so
                            // two beans with the same build time and the same dynId leave only one
                            // of them in the group.
                            String f1 = o1.getBuildTime();
                            String f2 = o2.getBuildTime();
                            if (null != f1 && null != f2) {
                                int r = -f1.compareTo(f2);
                                if (0 == r) {
                                    return o1.getDynId().compareTo(o2.getDynId());
                                } else {
                                    return r;
                                }
                            } else if (null != f1) {
                                return -1;
                            } else if (null != f2) {
                                return 1;
                            } else {
                                return o1.getDynId().compareTo(o2.getDynId());
                            }
                        }
                    }, new GroupCallback<String, ResourceListaxisResBean>() {
                        // One formatter is created per order() call and reused by getGroup for
                        // every bean in that call.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                        @Override
                        public String getGroup(ResourceListaxisResBean bean) {
                            StringBuilder builder = new StringBuilder();

                            if (null != bean.getBuildTime()) {
                                // The key is the formatted build day followed by the user id when
                                // there is one, so beans from different users on the same day land
                                // in separate groups; with day text D and user id u7 the key is
                                // "Du7", and without a user it is just "D".
                                builder.append(Utils.formatTime(dateFormat, bean.getBuildTime(),"000"));

                                String userId = null;
                                if (null != bean.getUser()) {
                                    userId = bean.getUser().getUserId();
                                }
                                if(null != userId){
                                    builder.append(userId);
                                }
                            }

                            // 没有拍摄时间的数据归入默认分组
                            if (builder.length() == 0) {
                                builder.append("0");
                            }
                            return builder.toString();
                        }
                    });

            for (Map.Entry<String, TreeSet<ResourceListaxisResBean>> entry : groups.entrySet()) {
                String userId = entry.getKey();
                AlbumTime time = new AlbumTime();

                // An empty set still produces an AlbumTime, added with no albums, time or sender
                // set.
                if( entry.getValue().size()>0) {
                    // Copying the TreeSet keeps its comparator order, so index 0 is the bean that
                    // sorts first, the one with the greatest build time string.
                    List<ResourceListaxisResBean> group = new ArrayList<>((Collection<ResourceListaxisResBean>) entry.getValue());
                    time.setAlbums(group);
                    // 收集分组后的数据
                    if(albums != null){
                        albums.addAll(group);
                    }
                    // Beans without a build time sort last, so the first bean lacks one only when
                    // the whole group does, and then the time stays unset; parseLong needs a plain
                    // decimal string and throws NumberFormatException otherwise.
                    if (null != group.get(0).getBuildTime()) {
                        time.setTime(Long.parseLong(group.get(0).getBuildTime()));
                    }
                    if(group.get(0).getUser() !=null){
                        // The sender shown for the group is the user name of its first bean only.
                        time.setFrom(group.get(0).getUser().getUserName());
                    }
                }
                timeSet.add(time);
            }
            return timeSet;
        }
    }


    /**
     * 按上传时间排序
     * * 1.按天排序
     * 2.同一天来自同一用户的分为一组
     */
    class OrderByUploadTimeOrderCallback implements AlbumTimeLineOrderCallback {
        /**
         * Follows the same flow as the build-time variant, but beans sort by create time and the
         * group time is the start of the create day.
         */
        @Override
        public List<AlbumTime> order(List<ResourceListaxisResBean> data,  List<ResourceListaxisResBean> albums) {

            List<AlbumTime> timeSet = new ArrayList<>();

            // 按上传时间线排序
            // 反向排序
            Map<String, TreeSet<ResourceListaxisResBean>> groups = Utils.group(data,
                    new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            if (null != o1 && null != o2) {
                                return -o1.compareTo(o2);
                            } else if (null != o1) {
                                return -1;
                            } else if (null != o2) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    }, new Comparator<ResourceListaxisResBean>() {
                        @Override
                        public int compare(ResourceListaxisResBean o1, ResourceListaxisResBean o2) {
                            // The ordering rule is the same as above, applied to create time:
                            // descending string order, beans without a create time last, ties
                            // broken by ascending dynId.
                            String f1 = o1.getCreateTime();
                            String f2 = o2.getCreateTime();
                            if (null != f1 && null != f2) {
                                int r = -f1.compareTo(f2);
                                if (0 == r) {
                                    return o1.getDynId().compareTo(o2.getDynId());
                                } else {
                                    return r;
                                }
                            } else if (null != f1) {
                                return -1;
                            } else if (null != f2) {
                                return 1;
                            } else {
                                return o1.getDynId().compareTo(o2.getDynId());
                            }
                        }
                    }, new GroupCallback<String, ResourceListaxisResBean>() {

                        @Override
                        public String getGroup(ResourceListaxisResBean bean) {
                            StringBuilder builder = new StringBuilder();
                            // A key is built only when the build time is non-null, yet its day
                            // part comes from the create time through DateUtil.getDay; every bean
                            // without a build time shares the key "0", whatever its create time.
                            if (null != bean.getBuildTime()) {
                                builder.append(DateUtil.getDay(bean.getCreateTime()));
                                String userId = null;
                                if (null != bean.getUser()) {
                                    userId = bean.getUser().getUserId();
                                }
                                if (null != userId) {
                                    builder.append(userId);
                                }
                            }
                            // 没有拍摄时间的数据归入默认分组
                            if (builder.length() == 0) {
                                builder.append("0");
                            }
                            return builder.toString();
                        }
                    });

            for (Map.Entry<String, TreeSet<ResourceListaxisResBean>> entry : groups.entrySet()) {
                String userId = entry.getKey();
                AlbumTime time = new AlbumTime();

                if( entry.getValue().size()>0) {
                    List<ResourceListaxisResBean> group = new ArrayList<>((Collection<ResourceListaxisResBean>) entry.getValue());
                    time.setAlbums(group);
                    // 收集分组后的数据，方便后期取数据
                    if(albums != null){
                        albums.addAll(group);
                    }
                    // 取创建时间的年月日，时分秒补0
                    String timeTo = DateUtil.getYearAndMonthAndDay(DateUtil.DataToMills(group.get(0).getCreateTime()));
                    // Parsing the day text back with a formatter in the default time zone gives
                    // the millisecond value of that day's midnight, so the group time drops the
                    // time of day.
                    SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        long mills = sdf.parse(timeTo).getTime();
                        time.setTime(mills);
                    } catch (ParseException e) {
                        // If the day text cannot be parsed, the trace is printed and the group is
                        // still added without a time.
                        e.printStackTrace();
                    }
                    if(group.get(0).getUser() !=null){
                        time.setFrom(group.get(0).getUser().getUserName());
                    }
                }
                timeSet.add(time);
            }
            return timeSet;
        }
    }
}
