// Stand-in for SmartDeviceLink's SdlProxyALM together with the car head unit it talks to (a device
// that can't be had here). On creation it connects at once and reports HMI_NONE, then HMI_FULL as
// if the driver had opened the app. It keeps the menus, commands and files the app sends, answers
// every request with its matching response on the main thread, and reports a command the driver
// picks (selectCommand) or a button pressed (pressButton) to the listener, as the head unit would.
package com.smartdevicelink.proxy;

import android.os.Handler;
import android.os.Looper;

import com.smartdevicelink.exception.SdlException;
import com.smartdevicelink.proxy.interfaces.IProxyListenerALM;
import com.smartdevicelink.proxy.rpc.AddCommand;
import com.smartdevicelink.proxy.rpc.AddSubMenu;
import com.smartdevicelink.proxy.rpc.DeleteCommand;
import com.smartdevicelink.proxy.rpc.DeleteSubMenu;
import com.smartdevicelink.proxy.rpc.DisplayCapabilities;
import com.smartdevicelink.proxy.rpc.Image;
import com.smartdevicelink.proxy.rpc.ListFilesResponse;
import com.smartdevicelink.proxy.rpc.OnButtonPress;
import com.smartdevicelink.proxy.rpc.OnCommand;
import com.smartdevicelink.proxy.rpc.OnHMIStatus;
import com.smartdevicelink.proxy.rpc.OnLockScreenStatus;
import com.smartdevicelink.proxy.rpc.PutFile;
import com.smartdevicelink.proxy.rpc.SetAppIcon;
import com.smartdevicelink.proxy.rpc.Show;
import com.smartdevicelink.proxy.rpc.SoftButton;
import com.smartdevicelink.proxy.rpc.Speak;
import com.smartdevicelink.proxy.rpc.SubscribeButton;
import com.smartdevicelink.proxy.rpc.enums.ButtonName;
import com.smartdevicelink.proxy.rpc.enums.HMILevel;
import com.smartdevicelink.proxy.rpc.enums.Language;
import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus;
import com.smartdevicelink.proxy.rpc.enums.Result;
import com.smartdevicelink.proxy.rpc.enums.SystemContext;
import com.smartdevicelink.proxy.rpc.enums.TextAlignment;
import com.smartdevicelink.proxy.rpc.listeners.OnRPCResponseListener;
import com.smartdevicelink.transport.MultiplexTransportConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class SdlProxyALM {
    private static SdlProxyALM current;

    private final IProxyListenerALM listener;
    private final String appName;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Sub-menu id to name, and command id to its parent menu id (0 for top level and voice). */
    private final Map<Integer, String> subMenus = new LinkedHashMap<>();
    private final Map<Integer, Integer> commands = new LinkedHashMap<>();
    private final List<String> files = new ArrayList<>();
    private final List<ButtonName> subscribedButtons = new ArrayList<>();
    private Show lastShow;
    private boolean connected;

    public SdlProxyALM(Object appService, IProxyListenerALM listener, Object configurationResources,
                       String appName, Vector<?> ttsName, String ngnMediaScreenAppName,
                       Vector<String> vrSynonyms, Boolean isMediaApp, Object sdlMsgVersion,
                       Language languageDesired, Language hmiDisplayLanguageDesired, String appID,
                       String autoActivateID, boolean callbackToUIThread, boolean preRegister,
                       MultiplexTransportConfig transportConfig) throws SdlException {
        if (listener == null || appName == null) {
            throw new SdlException("A listener and an app name are required");
        }
        this.listener = listener;
        this.appName = appName;
        current = this;
        connect();
    }

    /** The proxy the head unit is connected to, or null. */
    public static SdlProxyALM getCurrent() {
        return current;
    }

    private void connect() {
        connected = true;
        reportHmiStatus(HMILevel.HMI_NONE, SystemContext.SYSCTXT_MAIN, true);
        reportHmiStatus(HMILevel.HMI_FULL, SystemContext.SYSCTXT_MAIN, true);
        handler.post(() -> {
            OnLockScreenStatus status = new OnLockScreenStatus();
            status.setHMILevel(HMILevel.HMI_FULL);
            status.setShowLockScreen(LockScreenStatus.REQUIRED);
            listener.onOnLockScreenNotification(status);
        });
    }

    /** The head unit moves the app to another HMI level (the driver opens or leaves it). */
    public void reportHmiStatus(HMILevel level, SystemContext context, boolean firstRun) {
        handler.post(() -> {
            OnHMIStatus status = new OnHMIStatus();
            status.setHmiLevel(level);
            status.setSystemContext(context);
            status.setFirstRun(firstRun);
            listener.onOnHMIStatus(status);
        });
    }

    /** The driver picks a menu entry or says a voice command. Returns false for an unknown id. */
    public boolean selectCommand(int cmdID) {
        if (!connected || !commands.containsKey(cmdID)) {
            return false;
        }
        handler.post(() -> {
            OnCommand command = new OnCommand();
            command.setCmdID(cmdID);
            listener.onOnCommand(command);
        });
        return true;
    }

    /** The driver presses a button the app subscribed to, or one of its soft buttons (CUSTOM_BUTTON). */
    public boolean pressButton(ButtonName button, Integer customButtonId) {
        if (!connected || (button != ButtonName.CUSTOM_BUTTON && !subscribedButtons.contains(button))) {
            return false;
        }
        handler.post(() -> {
            OnButtonPress press = new OnButtonPress();
            press.setButtonName(button);
            press.setCustomButtonName(customButtonId);
            listener.onOnButtonPress(press);
        });
        return true;
    }

    public Map<Integer, String> getSubMenus() {
        return subMenus;
    }

    public Map<Integer, Integer> getCommands() {
        return commands;
    }

    public Show getLastShow() {
        return lastShow;
    }

    public String getAppName() {
        return appName;
    }

    public void forceOnConnected() {
        if (!connected) {
            connect();
        }
    }

    public void dispose() throws SdlException {
        connected = false;
        if (current == this) {
            current = null;
        }
    }

    public DisplayCapabilities getDisplayCapabilities() throws SdlException {
        checkConnected();
        DisplayCapabilities capabilities = new DisplayCapabilities();
        capabilities.setGraphicSupported(true);
        return capabilities;
    }

    public void show(String mainText1, String mainText2, String mainText3, String mainText4,
                     String statusBar, String mediaClock, String mediaTrack, Image graphic,
                     Vector<SoftButton> softButtons, Vector<String> customPresets,
                     TextAlignment alignment, Integer correlationID) throws SdlException {
        Show show = new Show();
        show.setMainField1(mainText1);
        show.setMainField2(mainText2);
        show.setMainField3(mainText3);
        show.setMainField4(mainText4);
        show.setStatusBar(statusBar);
        show.setMediaTrack(mediaTrack);
        show.setGraphic(graphic);
        show.setSoftButtons(softButtons);
        show.setAlignment(alignment);
        show.setCorrelationID(correlationID);
        sendRPCRequest(show);
    }

    public void speak(String ttsText, Integer correlationID) throws SdlException {
        Speak speak = new Speak();
        speak.setTtsText(ttsText);
        speak.setCorrelationID(correlationID);
        sendRPCRequest(speak);
    }

    public void setappicon(String sdlFileName, Integer correlationID) throws SdlException {
        SetAppIcon setAppIcon = new SetAppIcon();
        setAppIcon.setSdlFileName(sdlFileName);
        setAppIcon.setCorrelationID(correlationID);
        sendRPCRequest(setAppIcon);
    }

    public void sendRPCRequest(RPCRequest request) throws SdlException {
        checkConnected();
        if (request == null) {
            throw new SdlException("No request");
        }
        RPCResponse response = newResponse(request);
        response.setCorrelationID(request.getCorrelationID());
        Result result = apply(request, response);
        response.setResultCode(result);
        response.setSuccess(result == Result.SUCCESS);
        handler.post(() -> {
            OnRPCResponseListener requestListener = request.getOnRPCResponseListener();
            int correlationId = request.getCorrelationID() != null ? request.getCorrelationID() : -1;
            if (requestListener != null) {
                requestListener.onResponse(correlationId, response);
            }
            deliver(response);
        });
    }

    /** What the head unit does with a request: it keeps menus, commands and files. */
    private Result apply(RPCRequest request, RPCResponse response) {
        if (request instanceof AddSubMenu) {
            AddSubMenu addSubMenu = (AddSubMenu) request;
            if (addSubMenu.getMenuID() == null || subMenus.containsKey(addSubMenu.getMenuID())) {
                return Result.INVALID_ID;
            }
            subMenus.put(addSubMenu.getMenuID(), addSubMenu.getMenuName());
        } else if (request instanceof DeleteSubMenu) {
            Integer menuId = ((DeleteSubMenu) request).getMenuID();
            if (subMenus.remove(menuId) == null) {
                return Result.INVALID_ID;
            }
            commands.values().removeIf(parent -> parent.equals(menuId));
        } else if (request instanceof AddCommand) {
            AddCommand addCommand = (AddCommand) request;
            Integer parent = addCommand.getMenuParams() != null ? addCommand.getMenuParams().getParentID() : null;
            if (addCommand.getCmdID() == null || commands.containsKey(addCommand.getCmdID())) {
                return Result.INVALID_ID;
            }
            if (parent != null && parent != 0 && !subMenus.containsKey(parent)) {
                return Result.INVALID_ID;
            }
            commands.put(addCommand.getCmdID(), parent != null ? parent : 0);
        } else if (request instanceof DeleteCommand) {
            if (commands.remove(((DeleteCommand) request).getCmdID()) == null) {
                return Result.INVALID_ID;
            }
        } else if (request instanceof PutFile) {
            PutFile putFile = (PutFile) request;
            if (putFile.getSdlFileName() == null || putFile.getBulkData() == null) {
                return Result.INVALID_DATA;
            }
            if (!files.contains(putFile.getSdlFileName())) {
                files.add(putFile.getSdlFileName());
            }
        } else if (request instanceof SetAppIcon) {
            if (!files.contains(((SetAppIcon) request).getSdlFileName())) {
                return Result.INVALID_DATA;
            }
        } else if (request instanceof SubscribeButton) {
            ButtonName button = ((SubscribeButton) request).getButtonName();
            if (button == null) {
                return Result.INVALID_DATA;
            }
            subscribedButtons.add(button);
        } else if (request instanceof Show) {
            lastShow = (Show) request;
        }
        if (response instanceof ListFilesResponse) {
            ((ListFilesResponse) response).setFilenames(new ArrayList<>(files));
        }
        return Result.SUCCESS;
    }

    private static RPCResponse newResponse(RPCRequest request) throws SdlException {
        try {
            return (RPCResponse) Class.forName(request.getClass().getName() + "Response").newInstance();
        } catch (ReflectiveOperationException e) {
            throw new SdlException("Unknown request " + request.getFunctionName());
        }
    }

    /** Hands the response to the listener method that takes its type. */
    private void deliver(RPCResponse response) {
        for (Method method : IProxyListenerALM.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (types.length == 1 && types[0] == response.getClass()) {
                try {
                    method.invoke(listener, response);
                } catch (ReflectiveOperationException e) {
                    listener.onError(response.getFunctionName(), e);
                }
                return;
            }
        }
    }

    private void checkConnected() throws SdlException {
        if (!connected) {
            throw new SdlException("The proxy is not connected");
        }
    }
}
