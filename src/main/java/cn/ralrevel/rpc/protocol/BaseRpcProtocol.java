/*
 * Answers Hadoop's version and signature queries with one fixed versionID, whatever version the
 * client sends, so clients and servers of any protocol extending this interface always agree.
 */
package cn.ralrevel.rpc.protocol;

import org.apache.hadoop.ipc.ProtocolSignature;
import org.apache.hadoop.ipc.VersionedProtocol;

public interface BaseRpcProtocol extends VersionedProtocol {

    /**
     * 固定的版本号 1314，hadoop RPC 版本控制不生效
     */
    long versionID = 1314L;

    @Override
    default long getProtocolVersion(String protocol, long clientVersion) {
        return versionID;
    }

    @Override
    default ProtocolSignature getProtocolSignature(String protocol, long clientVersion, int clientMethodsHash) {
        return new ProtocolSignature(versionID, null);
    }

}
