package com.yy.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.yy.appbase.abtest.serverab.IServerABService;
import com.yy.appbase.abtest.serverab.ServerAB;
import com.yy.appbase.growth.GrowthExperimentController;
import com.yy.appbase.service.IService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.env.RuntimeContext;
import com.yy.framework.core.AbstractController;
import com.yy.framework.core.Environment;
import com.yy.framework.core.INotify;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.ui.WindowStack;
import com.yy.game.growth.generated.GrowthExperimentHelper;
import com.yy.hiyo.camera.base.DeviceCameraService;
import com.yy.hiyo.sticker.DeviceStickerService;
import com.yy.hiyo.sticker.IStickerService;
import com.yy.hiyo.videorecord.DeviceVideoRecordService;
import com.yy.hiyo.videorecord.IVideoRecordService;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: creates the framework environment on this Activity and the module's controllers
 * and services, registering them for their messages, notifications and in the service registry,
 * as the host app's module registration would.
 */
public class GameActivity extends Activity {

    private final List<String> registered = new ArrayList<>();
    private Environment environment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        environment = new Environment(this, new WindowStack(root));
        startCore(environment);
        startGrowth(environment);
    }

    /** The bridge, packages, share, growth and widgets (com.yy.game.*). */
    private void startCore(Environment env) {
    }

    /** Growth experiments (com.yy.game.growth) and the device stand-ins the widgets use. */
    private void startGrowth(Environment env) {
        RuntimeContext.sIsHagoApp = true;
        register(new GrowthExperimentController(env, new GrowthExperimentHelper()));
        service(IServerABService.class, new ServerAB());
        service(ICameraService.class, new DeviceCameraService());
        service(IStickerService.class, new DeviceStickerService());
        service(IVideoRecordService.class, new DeviceVideoRecordService());
    }

    private void register(AbstractController controller, int... messages) {
        for (int what : messages) {
            MsgDispatcher.getInstance().registerMessage(what, controller);
        }
        registered.add("controller " + controller.getClass().getName());
    }

    private void observe(INotify observer, int... notifications) {
        for (int id : notifications) {
            NotificationCenter.getGlobalInstance().register(id, observer);
        }
    }

    private <T extends IService> void service(Class<T> type, T service) {
        ServiceManagerProxy.getServiceManager().setService(type, service);
        registered.add("service " + type.getName() + " = " + service.getClass().getName());
    }

    public Environment getEnvironment() {
        return environment;
    }

    /** What the start registered, one line each. */
    public List<String> getRegistered() {
        return registered;
    }
}
