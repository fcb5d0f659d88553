package com.tordenor.ffmpegdemo;

public class FfmpegUtil {

    /**
     * 压缩视频
     * 参数：ffmpeg -y -i xxx.mp4 -strict -2 -vcodec libx264 -preset veryfast -crf 20 -b:v 512K -r 25 -acodec copy -ar 44100 -ac 2 -b:a 96k -vf scale=-1:800 /storage/emulated/0/Camera/save_compression.mp4
     */
    public static void compressMp4(String srcPath, String desPath, FfmpegKit.OnExecListener listener) {
        // scale=-1:800 sets height to 800 and keeps the aspect ratio.
        String command = "ffmpeg -y -i " + srcPath
                + " -strict -2 -vcodec libx264 -preset veryfast -crf 20 -b:v 512K -r 25 -acodec copy -ar 44100 -ac 2 -b:a 96k -vf scale=-1:800 " + desPath;
        // Splitting on single spaces means srcPath and desPath must not contain spaces.
        FfmpegKit.exec(command.split(" "), listener);
    }

}
