// Stand-in for SmartDeviceLink's FileType (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc.enums;

public enum FileType {
    GRAPHIC_BMP, GRAPHIC_JPEG, GRAPHIC_PNG, AUDIO_WAVE, AUDIO_MP3, AUDIO_AAC, BINARY, JSON
}
