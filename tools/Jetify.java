// Rewrites an AAR's old support-library references to androidx (SmartRefreshLayout 2.0.5 needs it;
// Gradle's Jetifier does this in a normal Android build). Run by tools/aapt.sh: java -cp JARS Jetify.java IN OUT
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

public class Jetify {
  public static void main(String[] args) {
    Config config = ConfigParser.INSTANCE.loadDefaultConfig();
    Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, true, null);
    processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
  }
}
