package com.zaltavia.tvncpro.nodegui;

/**
 * The remote-control options kept with the server settings.
 */
public final class RemoteSettings {

    private static boolean clipboard;
    private static boolean bell;
    private static boolean scaling;
    private static boolean grabKeyboard;
    private static boolean trackCursor;
    private static boolean localCursor;
    private static boolean fileTransfer;
    private static boolean chat;
    private static boolean audio;
    private static boolean recording;
    private static String gateway;

    private RemoteSettings() {
    }

    public static boolean getClipboard() {
        return clipboard;
    }

    public static void setClipboard(boolean value) {
        clipboard = value;
    }

    public static boolean getBell() {
        return bell;
    }

    public static void setBell(boolean value) {
        bell = value;
    }

    public static boolean getScaling() {
        return scaling;
    }

    public static void setScaling(boolean value) {
        scaling = value;
    }

    public static boolean getGrabKeyboard() {
        return grabKeyboard;
    }

    public static void setGrabKeyboard(boolean value) {
        grabKeyboard = value;
    }

    public static boolean getTrackCursor() {
        return trackCursor;
    }

    public static void setTrackCursor(boolean value) {
        trackCursor = value;
    }

    public static boolean getLocalCursor() {
        return localCursor;
    }

    public static void setLocalCursor(boolean value) {
        localCursor = value;
    }

    public static boolean getFileTransfer() {
        return fileTransfer;
    }

    public static void setFileTransfer(boolean value) {
        fileTransfer = value;
    }

    public static boolean getChat() {
        return chat;
    }

    public static void setChat(boolean value) {
        chat = value;
    }

    public static boolean getAudio() {
        return audio;
    }

    public static void setAudio(boolean value) {
        audio = value;
    }

    public static boolean getRecording() {
        return recording;
    }

    public static void setRecording(boolean value) {
        recording = value;
    }

    public static String getGateway() {
        return gateway;
    }

    public static void setGateway(String value) {
        gateway = value;
    }
}
