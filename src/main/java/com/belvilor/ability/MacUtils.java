/*
 * Reads the device's Wi-Fi MAC address as text, choosing a strategy by Android API level. Below 23
 * it asks WifiManager. On 23 it reads /sys/class/net/wlan0/address through a shell command. On 24
 * and above it scans network interfaces for wlan0. Each step gets the next strategy as a Callable
 * and runs it only if it throws. A step that finds nothing without throwing returns null with no
 * fallback. The last fallback looks up the interface that owns the first non-loopback IPv4
 * address.
 */
package com.belvilor.ability;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;

public class MacUtils {
    public static String getMac(final Context context) {
        // API 23 tries the file read first, then the interface scan, then the IP lookup. API 24
        // and later skip the file read.
        if (Build.VERSION.SDK_INT < 23) {
            return getMacDefault(context);
        } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
            // get property of wlan0
            return getMacAddress(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    // use network interface
                    return getMacFromHardware(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            return getMacAddressByIp();
                        }
                    });
                }
            });
        } else if (Build.VERSION.SDK_INT >= 24) {
            return getMacFromHardware(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return getMacAddressByIp();
                }
            });
        }
        return null;
    }

    private static String getMacDefault(Context context) {
        String mac = null;
        if (context == null) {
            return mac;
        }
        // Goes through the application context, so the passed context is used only to reach it.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();

        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        return mac;
    }


    private static String getMacAddress(Callable<String> getMacByIpCallable) {
        String result = null;

        try {
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            String line = "";
            // Takes only the first line of the command output, trimmed. If the output is empty,
            // result stays null.
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    // break when line is not null
                    result = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            // Only an IOException from starting the command or reading its output triggers the
            // fallback.
            e.printStackTrace();
            if (getMacByIpCallable != null) {
                try {
                    result = getMacByIpCallable.call();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        return result;
    }

    private static String getMacFromHardware(Callable<String> getMacByIpCallable) {
        String result = null;

        try {
            List<NetworkInterface> nil = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : nil) {
                // The interface name matches case-insensitively. A wlan0 with no hardware address
                // is skipped and the scan continues.
                if ("wlan0".equalsIgnoreCase(ni.getName())) {
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes != null) {
                        StringBuilder res1 = new StringBuilder();
                        for (byte b : macBytes) {
                            // %02X prints a byte as two uppercase hex digits, with negative bytes
                            // shown unsigned. For example, {0x02, 0xAB} builds "02:AB:", and the
                            // trailing colon is then removed.
                            res1.append(String.format("%02X:", b));
                        }

                        // An empty address array leaves the builder empty, so nothing is deleted
                        // and "" is returned.
                        if (!TextUtils.isEmpty(res1)) {
                            res1.deleteCharAt(res1.length() - 1);
                        }

                        return res1.toString();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the scan, not just I/O, switches to the fallback.
            e.printStackTrace();
            if (getMacByIpCallable != null) {
                try {
                    result = getMacByIpCallable.call();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        return result;
    }

    public static String getMacAddressByIp() {
        String strMacAddr = null;
        try {
            // 获取ip地址
            InetAddress ip = getLocalInetAddress();

            // If no address was found, ip is null, the lookup throws, and the method returns null
            // through the empty catch.
            byte[] b = NetworkInterface.getByInetAddress(ip).getHardwareAddress();

            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }
                // 字节转换为整数
                int temp = b[i] & 0xFF;
                String str = Integer.toHexString(temp);
                if (str.length() == 1) {
                    buffer.append("0" + str);
                } else {
                    buffer.append(str);
                }
            }
            // Upper-casing gives the same "0A:AB" form as getMacFromHardware.
            strMacAddr = buffer.toString().toUpperCase();
        } catch (Exception e) {

        }
        return strMacAddr;
    }

    /**
     * 获取设备第一个非回环的IPv4地址
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            // 是否还有元素
            while (en_netInterface.hasMoreElements()) {
                // 得到下一个元素
                NetworkInterface ni = (NetworkInterface) en_netInterface.nextElement();

                // 得到该网卡的IP地址
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                // 判断是否还有元素
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // An address counts as IPv4 when its text has no ':'. Rejected addresses are
                    // reset to null so they cannot be returned.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }
                // Stops at the first interface that has a match. If none match, or the listing
                // fails, the result is null.
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }
}
