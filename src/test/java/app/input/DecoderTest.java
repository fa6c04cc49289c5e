package app.input;

import static org.junit.Assert.*;

import org.junit.Test;

public class DecoderTest {
	@Test
	public void placeholder() {
		assertNotNull(CharTable.table);
	}
}
