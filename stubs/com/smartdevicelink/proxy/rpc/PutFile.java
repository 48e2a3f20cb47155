// Stand-in for SmartDeviceLink's PutFile (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;
import com.smartdevicelink.proxy.rpc.enums.FileType;

public class PutFile extends RPCRequest {
    private String sdlFileName;
    private FileType fileType;
    private Boolean persistentFile;
    private Boolean systemFile;
    private byte[] bulkData;

    public String getSdlFileName() {
        return sdlFileName;
    }

    public void setSdlFileName(String sdlFileName) {
        this.sdlFileName = sdlFileName;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public Boolean getPersistentFile() {
        return persistentFile;
    }

    public void setPersistentFile(Boolean persistentFile) {
        this.persistentFile = persistentFile;
    }

    public Boolean getSystemFile() {
        return systemFile;
    }

    public void setSystemFile(Boolean systemFile) {
        this.systemFile = systemFile;
    }

    public byte[] getBulkData() {
        return bulkData;
    }

    public void setBulkData(byte[] bulkData) {
        this.bulkData = bulkData;
    }
}
