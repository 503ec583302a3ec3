/*
 * Picks compression targets for a video from its source values: bitrate, resolution and frame
 * rate. One instance is created lazily through a holder class, and the three methods keep no state
 * and do not depend on each other.
 */
package com.chat.base.utils;

public class VideoUtils {

    private VideoUtils(){}

    /**
     * The holder class is initialized only on the first getInstance call, which creates the single
     * instance once.
     */
    private static class VideoUtilsBinder{
        private final static VideoUtils videoUtils =new VideoUtils();
    }

    public static VideoUtils getInstance(){
        return VideoUtilsBinder.videoUtils;
    }


    /**
     * 估算合适的码率，根据实际情况优化压缩
     */
    public int calculateTargetBitrate(int width, int height, int originalBitrate) {
        int baseBitrate;

        // 根据分辨率设置基础码率
        if (width >= 3840 || height >= 2160) {
            baseBitrate = 8000000; // 8Mbps - 4K视频基础码率
        } else if (width >= 1920 || height >= 1080) {
            baseBitrate = 4000000; // 4Mbps - 1080p视频基础码率
        } else if (width >= 1280 || height >= 720) {
            baseBitrate = 2000000; // 2Mbps - 720p视频基础码率
        } else {
            baseBitrate = 1000000; // 1Mbps - 更低分辨率视频基础码率
        }

        // 根据原始码率和视频分辨率动态调整,避免码率高于原始文件
        int targetBitrate = Math.min(baseBitrate, (int) (originalBitrate * 0.8)); // 80% margin

        // For example, 1920x1080 at 3,000,000 bps gives a base of 4,000,000 and 80% of the source
        // of 2,400,000, so 2,400,000 is returned; a source bitrate of 0 yields 0.
        return targetBitrate;
    }

    /**
     * 根据原始分辨率计算目标压缩分辨率
     */
    public int[] calculateTargetResolution(int originalWidth, int originalHeight) {
        // 根据原始宽度设定想要显示多少分辨率，而且同时确保宽高都可以被2整除，这是视频编码的要求。
        // 目标宽度为 1920、1280 或 960
        int maxWidth = 1920;  // 最大宽度

        // 如果原始视频分辨率高于最大尺寸，则等比例缩小，如果小于，保留原分辨率
        if (originalWidth >= 3840) {  // 4K视频
            maxWidth = 1920;
        } else if (originalWidth >= 1920) {  // 1080P视频
            maxWidth = 1280;
        } else if (originalWidth >= 1280) {  // 720P视频
            maxWidth = 960;
        }else {
            // 如果原始分辨率较低，则保持原来的分辨率
            return new int[]{originalWidth, originalHeight};
        }

        // 等比例缩放
        float aspectRatio = (float) originalHeight / originalWidth;
        // For example, 3840x2160 gives aspectRatio 0.5625 and maxWidth 1920, so newHeight is 1080.
        int newHeight = (int) (maxWidth * aspectRatio);  // 保持原始的宽高比

        // 确保输出的宽高是偶数
        newHeight = (newHeight % 2 == 0) ? newHeight : newHeight + 1;

        // The chosen widths are all even, and the height is rounded up to even; sources narrower
        // than 1280 are returned unchanged, odd sizes included.
        return new int[]{maxWidth, newHeight};
    }

    /**
     * 根据原始帧率计算目标压缩帧率
     */
    public int calculateTargetFrameRate(float originalFrameRate) {
        // A source at exactly 15 gets 15, while 24 or 60 gets 30, so a 24 fps source is raised to
        // 30.
        if (originalFrameRate > 15) {
            return 30; // 高于15时输出30
        }else{
            return 15;
        }
    }

}
