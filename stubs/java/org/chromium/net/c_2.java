// Stand-in for Cronet's UploadDataProviders.FileChannelProvider under its R8 name (Cronet is not served): b = getChannel.
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c_2 {
    FileChannel b() throws IOException;
}
