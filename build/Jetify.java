// Rewrites an AAR built on the old support libraries to their androidx names (Google's jetifier):
// java -cp <jetifier-processor and its dependencies> build/Jetify.java in.aar out.aar
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.Set;

/**
 * Builds a jetifier Processor from the library's default mapping config, using the fixed flags
 * shown and the keep-previous timestamp policy, then transforms the single archive args[0] into
 * args[1]. Both paths are required: with fewer than two arguments, args[1] throws
 * ArrayIndexOutOfBoundsException before any work is done.
 */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
