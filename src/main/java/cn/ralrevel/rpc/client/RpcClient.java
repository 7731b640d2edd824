package cn.ralrevel.rpc.client;

/**
 * RPC客户端
 */
public interface RpcClient<T> {

    /**
     * 获取远程服务的代理对象
     * @param host ip
     * @param port 端口
     * @return
     */
    T getProtocolInstance(String host, Integer port);

}
