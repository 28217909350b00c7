package probe;
import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
  @Test public void manifest() throws Exception {
    assertEquals("com.bradetor.criminal", RuntimeEnvironment.getApplication().getPackageName());
    assertEquals(35, android.os.Build.VERSION.SDK_INT);
  }
}
