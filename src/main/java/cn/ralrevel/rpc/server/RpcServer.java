package cn.ralrevel.rpc.server;

import cn.ralrevel.rpc.server.pojo.GalaxyRpcServer;

/**
 * 启动RPC服务
 */
public interface RpcServer {

    /**
     * 获取服务对象
     * @return
     */
    GalaxyRpcServer getServer();

}
