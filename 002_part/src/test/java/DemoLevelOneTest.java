import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class DemoLevelOneTest
{
	@Test
	public void atLevelOneThePromptOpensTheListScreen() throws Exception
	{
		File jad = File.createTempFile( "demo", ".jad" );
		jad.deleteOnExit();
		Files.write( jad.toPath(), "MIDlet-1: Part,,Main\nms-demoMode: 1\n".getBytes() );
		Phone.start( jad.getPath() );
		Phone.press( Phone.SOFT_LEFT, Phone.SOFT_LEFT );
		Phone.awaitMenu( OptionsBox.homeScreen );
		Phone.press( Phone.UP, Phone.FIRE );
		Phone.await( "purchase prompt", () -> Game.gameState == 30 );
		Phone.press( Phone.SOFT_LEFT );
		Phone.awaitMenu( OptionsBox.listScreen );
	}
}
