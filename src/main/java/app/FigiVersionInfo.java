package app;

import com.iflytek.figi.osgi.ProtocolVersion;

import java.util.HashMap;
import java.util.Map;

/**
 * The versions this host offers the plug-in framework (FlyApp hands them to FIGI's Config): the
 * framework library's, and the APIs bundles may implement or depend on, each by its name.
 */
public class FigiVersionInfo {
    public static final ProtocolVersion libVersion = new ProtocolVersion("figi", 1);
    public static final Map<String, ProtocolVersion> apiVersions = new HashMap<>();

    static {
        apiVersions.put("AssistProcessService", new ProtocolVersion("AssistProcessService", 1));
    }
}
