// Stand-in for SmartDeviceLink's ListFilesResponse (the car head unit can't be had here; see SdlProxyALM).
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCResponse;
import java.util.List;

public class ListFilesResponse extends RPCResponse {
    private List<String> filenames;

    public List<String> getFilenames() {
        return filenames;
    }

    public void setFilenames(List<String> filenames) {
        this.filenames = filenames;
    }
}
