package app.input;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/**
 * The main board: Decoder runs the program of CharTable.table from its entry points until HALT.
 * The program hands its results to the sub board as 8-byte command packets (command, L, H, E, D,
 * C, flags 0x1482, checksum) in a ring at 0x140f with the write offset at 0x140d.
 */
public class DecoderTest {
	static final int C = 1, PV = 4, H = 0x10, Z = 0x40, S = 0x80;

	@Before
	public void powerOn() {
		Decoder.seedTable(0);
	}

	static int mem(int address) {
		return Z80Core.peekByte(address);
	}

	static int packet(int slot, int field) {
		return mem(0x140f + 8 * slot + field);
	}

	// the packet written last
	static int last(int field) {
		return mem(0x140f + (mem(0x140d) + 0x40) % 0x48 + field);
	}

	// one game up to the payout: bet 3, lever (flag forced to flag-1 when flag > 0), three stops
	static char playGame(int flag, boolean stopReels) {
		Decoder.selectChannel(3);
		Decoder.writeDelay(flag);
		Decoder.configure(0xffff, 0);
		Decoder.writeDelay(0);
		if (stopReels) {
			for (int reel = 0; reel < 3; reel++) {
				Decoder.readValue(reel, 0);
			}
		}
		return Decoder.readOrFail();
	}

	@Test
	public void startQueuesPowerOnCommand() {
		Decoder.start();
		assertEquals(0x6d, Z80Core.pc);
		assertEquals(0x0d, packet(0, 0));
		int sum = 0;
		for (int i = 0; i < 7; i++) {
			sum += packet(0, i);
		}
		assertEquals(sum & 0xff, packet(0, 7));
		assertEquals(8, mem(0x140d));
	}

	@Test
	public void seedTableClearsRamAndRestartsKeyStream() {
		Decoder.start();
		Decoder.seedTable(5);
		for (int a = 0x1400; a < 0x1579; a++) {
			assertEquals(0, mem(a));
		}
		int first = KeyStream.nextByte();
		Decoder.seedTable(5);
		assertEquals(first, KeyStream.nextByte());
		Decoder.seedTable(6);
		assertNotEquals(first, KeyStream.nextByte());
	}

	@Test
	public void selectChannelBetsAndQueuesOneCommandPerCoin() {
		assertEquals(2, Decoder.selectChannel(2));
		assertEquals(3, packet(0, 0));
		assertEquals(1, packet(0, 5));
		assertEquals(3, packet(1, 0));
		assertEquals(2, packet(1, 5));
		assertEquals(2, mem(0x1465));
		// 0 is the maximum bet
		assertEquals(3, Decoder.selectChannel(0));
	}

	@Test
	public void configureDrawsFlagFromRollAndStartsReels() {
		Decoder.selectChannel(3);
		Decoder.configure(0x1234, 0x5678);
		assertEquals(4, Decoder.status);
		assertEquals(0x5678, Z80Core.readWord(0x1459));
		// flag to the sub board (command 4), then the reel start (command 5)
		assertEquals(4, packet(3, 0));
		assertEquals(4, packet(3, 1));
		assertEquals(5, packet(4, 0));
		assertEquals(7, mem(0x148a));
		assertEquals(3, mem(0x148c));
		Decoder.configure(0xffff, 0);
		assertEquals(0, Decoder.status);
		Decoder.configure(0, 0);
		assertEquals(1, Decoder.status);
	}

	@Test
	public void writeDelayForcesTheFlag() {
		Decoder.selectChannel(3);
		Decoder.writeDelay(25);
		Decoder.configure(0xffff, 0);
		assertEquals(24, Decoder.status);
	}

	@Test
	public void readOrFailPaysTheWin() {
		assertEquals(15, playGame(25, true));
		assertEquals(15, mem(0x1484));
		assertEquals(7, last(0));
		assertEquals(15, last(3));
		assertEquals(0, playGame(1, true));
	}

	@Test
	public void readOrFailFailsWhileReelsSpin() {
		assertEquals(0xffff, playGame(2, false));
		assertEquals(8, mem(0x1482) & 8);
	}

	@Test
	public void readModeReadsBonusState() {
		playGame(25, true);
		assertEquals(0, Decoder.readMode());
		assertEquals(0x15f, Z80Core.pc);
		Z80Core.writeMemory(0x1401, 1);
		assertEquals(2, Decoder.readMode());
		Z80Core.writeMemory(0x1402, 1);
		assertEquals(1, Decoder.readMode());
	}

	@Test
	public void flushQueuesGameEnd() {
		Decoder.start();
		Decoder.flush();
		assertEquals(0x155, Z80Core.pc);
		assertEquals(8, packet(1, 0));
		assertEquals(8, last(0));
	}

	// runs code placed in RAM until HALT
	static void run(int... code) {
		for (int i = 0; i < code.length; i++) {
			Z80Core.writeMemory(0x1540 + i, code[i]);
		}
		Z80Core.writeMemory(0x1540 + code.length, 0x76);
		Z80Core.pc = 0x1540;
		for (int i = 0; i < 100 && !Z80Core.executeOpcode(); i++) {
		}
	}

	@Test
	public void coreArithmeticFlags() {
		run(0x3e, 0x7f, 0xc6, 0x01); // LD A,7F; ADD A,1
		assertEquals(0x80, (int) Z80Core.getA());
		assertEquals(S | H | PV, Z80Core.getFlags() & (S | Z | H | PV | C));
		run(0x3e, 0x10, 0xd6, 0x20); // LD A,10; SUB 20
		assertEquals(0xf0, (int) Z80Core.getA());
		assertEquals(S | C, Z80Core.getFlags() & (S | Z | H | C));
		run(0x3e, 0x05, 0xfe, 0x05); // LD A,5; CP 5
		assertEquals(5, (int) Z80Core.getA());
		assertEquals(Z, Z80Core.getFlags() & (Z | C));
		run(0x3e, 0x09, 0xc6, 0x01, 0x27); // LD A,9; ADD A,1; DAA
		assertEquals(0x10, (int) Z80Core.getA());
		run(0x3e, 0xff, 0xce, 0x00); // LD A,FF; ADC A,0 with carry clear
		assertEquals(0xff, (int) Z80Core.getA());
		run(0x3e, 0xff, 0xc6, 0x01, 0xce, 0x00); // ADD A,1 sets carry; ADC A,0 adds it
		assertEquals(1, (int) Z80Core.getA());
	}

	@Test
	public void coreLogicParityAndBranches() {
		run(0x3e, 0x03, 0xf6, 0x00); // LD A,3; OR 0
		assertEquals(PV, Z80Core.getFlags() & (PV | Z | C));
		run(0x3e, 0x07, 0xe6, 0xff); // LD A,7; AND FF
		assertEquals(0, Z80Core.getFlags() & (PV | Z));
		run(0x3e, 0x00, 0xb7, 0x20, 0x02, 0x3e, 0x01); // LD A,0; OR A; JR NZ,+2; LD A,1
		assertEquals(1, (int) Z80Core.getA());
		run(0x06, 0x03, 0xaf, 0x3c, 0x10, 0xfd); // LD B,3; XOR A; loop: INC A; DJNZ loop
		assertEquals(3, (int) Z80Core.getA());
		assertEquals(0, (int) Z80Core.getB());
	}

	@Test
	public void coreShiftsRight() {
		run(0x06, 0x81, 0xcb, 0x28); // LD B,81; SRA B
		assertEquals(0xc0, (int) Z80Core.getB());
		assertEquals(S | C, Z80Core.getFlags() & (S | Z | C));
		run(0x06, 0x81, 0xcb, 0x38); // LD B,81; SRL B
		assertEquals(0x40, (int) Z80Core.getB());
		assertEquals(C, Z80Core.getFlags() & (S | Z | C));
	}
}
