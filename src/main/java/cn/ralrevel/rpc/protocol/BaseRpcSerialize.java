package cn.ralrevel.rpc.protocol;

import org.apache.hadoop.io.Writable;

/**
 * RPC 传输对象的序列化接口
 */
public interface BaseRpcSerialize extends Writable {
}
