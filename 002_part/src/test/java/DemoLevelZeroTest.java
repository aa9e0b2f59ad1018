import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class DemoLevelZeroTest
{
	@Test
	public void levelZeroHeadsTheSplashTextButSkipsTheDiscAndTheDemoEntry() throws Exception
	{
		File jad = File.createTempFile( "demo", ".jad" );
		jad.deleteOnExit();
		Files.write( jad.toPath(), "MIDlet-1: Part,,Main\nms-demoMode: 0\n".getBytes() );
		Phone.start( jad.getPath() );
		assertTrue( Game.texts[126].startsWith( "Demo\n" ) );
		assertNotEquals( "no disc", 30, Game.gameState );
		Phone.awaitMenu( OptionsBox.homeScreen );
		assertEquals( 5, Phone.menu().items.length );
	}
}
