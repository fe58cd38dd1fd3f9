// Stand-in for Cronet's UploadDataProviders.FileChannelProvider (Cronet is not served).
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface FileChannelProvider {
    FileChannel getChannel() throws IOException;
}
