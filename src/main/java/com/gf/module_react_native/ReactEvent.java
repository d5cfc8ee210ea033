package com.gf.module_react_native;

/**
 * rn暴露事件
 */
public class ReactEvent {
    //跳转指定页面
    public static final String OPEN_PAGE = "openPage";
    //跳转至消息中心
    public static final String OPEN_MESSAGE = "openMessage";

    //设置GRPC支持开关
    public static final String SET_GRPC = "setGrpcSupport";
}
