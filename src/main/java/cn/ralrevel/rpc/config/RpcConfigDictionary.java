/*
 * Gathers the Hadoop IPC configuration key names used when filling a Hadoop Configuration. The
 * client implementation sets the two client keys from its properties.
 */
package cn.ralrevel.rpc.config;

/**
 * Holds only string constants that are passed straight to Configuration.set. A mistyped key is
 * stored without error, and Hadoop never reads it.
 */
public class RpcConfigDictionary {

    /********************** 服务端配置键 start **********************/
    /**
     * 读线程数
     */
    public static final String SERVER_READ_THREAD = "ipc.server.read.threadpool.size";

    /**
     * 等待队列
     */
    public static final String SERVER_LISTEN_QUEUE = "ipc.server.listen.queue.size";

    /**
     * 处理队列
     */
    public static final String SERVER_HANDLER_QUEUE = "ipc.server.handler.queue.size";

    /**
     * 最大连接数
     */
    public static final String SERVER_MAX_CONNECTION = "ipc.server.max.connections";

    /**
     * 记录超时呼叫
     */
    public static final String SERVER_RPC_LOG = "ipc.server.log.slow.rpc";
    /********************** 服务端配置键 end **********************/

    /********************** 客户端配置键 start **********************/

    /**
     * 最大连接数
     */
    public static final String CLIENT_MAX_CONNECTION = "ipc.client.kill.max";

    /**
     * 允许重试连接次数
     */
    public static final String CLIENT_MAX_RETRY = "ipc.client.connect.max.retries";

    /********************** 客户端配置键 end **********************/



}
