package app.input;

public final class Decoder extends Z80Core {

  public static int status = 0;
  public static int position = 0;
  public static char[] data = CharTable.table;

  static {
    memory = new int[data.length];
    for (int i = 0; i < data.length; i++) {
      memory[i] = (byte) data[i];
    }
    data = null;
  }

  public static void configure(int hi, int lo) {
    writeWord(0x1457, (char) (hi & 0xFFFF));
    writeWord(0x1459, (char) (lo & 0xFFFF));
    runCode(0x113);
    runCode(0x13e);
  }

  public static char readValue(int index, int value) {
    char[] addrs = {0x14b8, 0x14c1, 0x14ca};
    writeMemory(0x1472, (char) (1 << index));
    writeMemory(addrs[index], (char) value);
    runCode(0x142);
    return peekByte(addrs[index]);
  }

  public static void seedTable(int count) {
    KeyStream.warmUp(count & 0xFFFF);
    runCode(0x0fe);
  }

  public static int selectChannel(int index8) {
    clearMemory(0x1486);
    if (peekByte(0x1483) == 0) {
      writeMemory(0x1483, (char) (index8 & 3));
    }
    runCode(0x105);
    return peekByte(0x1487);
  }

  public static void writeDelay(int value) {
    writeMemory(0x1577, (char) (value % 170));
  }

  private static void runCode(int startPc) {
    pc = (char) startPc;
    while (true) {
      char opcode = (char) (readSignedByte(pc) & 0xFF);
      // 0xCD is CALL, 0xC4 is CALL NZ
      if (opcode == 205) {
        dispatch();
      }
      if (opcode == 196) {
        if (testCondition(0)) {
          dispatch();
        } else {
          pc += 3;
        }
      }
      if (executeOpcode()) break;
    }
  }

  public static void resetStream() {
    refreshR();
    KeyStream.nextByte();
  }

  public static char readOrFail() {
    char result = 0xFFFF;
    runCode(0x146);
    if ((peekByte(0x1482) & 8) == 0) {
      result = peekByte(0x1484);
    } else {
      System.out.println("エラー起きました・・・しょぼ～ん");
    }
    return result;
  }

  public static void flush() {
    runCode(0x150);
  }

  public static char readMode() {
    runCode(0x156);
    if ((peekByte(0x1401) & 1) > 0) {
      switch (peekByte(0x1402)) {
        case 0:
          return 2;
        case 1:
          return 1;
      }
    }
    return 0;
  }

  public static void start() {
    runCode(0x68);
  }

  // Performs a CALL; routines at known addresses are run here and then return to the caller.
  private static void dispatch() {
    char addr = readWord(pc + 1);
    stack[--sp] = (char) (pc + 3);
    pc = addr;
    if (addr == 470) {
      status = getD();
    }
    if (addr == 0x1c) {
      clearMemory(getHL());
    } else {
      handled:
      {
        if (addr == 0) {
          encodeSwap();
        } else if (addr == 0x1d) {
          int state = 0;
          while (true) {
            switch (state) {
              case 0:
                setE(255);
              case 1:
                setFlags(addImmFlags(getFlags(), getE(), 1));
                setE(getE() + 1);
                cpImmediate(getD());
                if (!testCondition(2)) break;
                state = 1;
                continue;
            }
            setFlags(addFlags(getA(), getD(), 0));
            setA(getA() + getD());
            setFlags(addImmFlags(getFlags(), getE(), 1));
            setE(getE() + 1);
            setFlags(addImmFlags(getFlags(), getE(), -1));
            setE(getE() - 1);
            break;
          }
        } else if (addr == 0x58e) {
          encodeLoop();
        } else if (addr == 0x698) {
          encodeBlock();
        } else if (addr == 0x65a) {
          encodeTail();
        } else if (addr == 0x669) {
          encodeFinal();
        } else if (addr == 0x519) {
          encodeMain();
        } else if (addr == 0x4d7) {
          int state = 0;
          while (true) {
            switch (state) {
              case 0:
                setDE(0x152b);
                setBC(0x301);
              case 1:
                pushRegister(0);
                setA(peekByte(0x148a));
                andImmediate(getC());
                if (testCondition(1)) {
                  state = 4;
                  continue;
                }
                pushRegister(1);
                encodeLoop();
                setB(0x15);
              case 2:
                pushRegister(1);
                pushRegister(0);
                setA(getC());
                encodeBlock();
                setFlags(addFlags(getA(), '\u0015', 0));
                setA(getA() + 0x15);
                cpImmediate(getB());
                encodeTail();
                exchangeDEHL();
                setDE(0x14dc);
                setB(0x24);
              case 3:
                setA(getByteAtDE());
                andImmediate(getByteAtHL());
                storeAtHL(getA());
                incrementDE();
                incrementHL();
                if (!decrementBAndTest()) {
                  state = 3;
                  continue;
                }
                popRegister(0);
                pushRegister(0);
                encodeMain();
                popRegister(0);
                popRegister(1);
                storeAtDE(getA());
                incrementDE();
                if (!decrementBAndTest()) {
                  state = 2;
                  continue;
                }
                popRegister(2);
                setC(4);
                repeatLdi();
              case 4:
                popRegister(0);
                char value = getC();
                char topBit = (char) (value >> 7);
                setC(value << 1 | topBit);
                setFlags(logicFlags(getC(), topBit));
                if (decrementBAndTest()) {
                  break handled;
                }
                state = 1;
                continue;
              default:
                continue;
            }
          }
        } else {
          return;
        }
      }
      pc = stack[sp];
      sp++;
    }
  }

  private static void encodeSwap() {
    setFlags(addFlags(getA(), getL(), 0));
    setA(getA() + getL());
    setL(getA());
    char temp0 = (char) (getFlags() & 1);
    setFlags(addFlags(getA(), getH(), temp0));
    setA(temp0 + (getA() + getH()));
    setFlags(subFlags(getA(), getL(), 0));
    setA(getA() - getL());
    setH(getA());
    setA(getByteAtHL());
    orA(getA());
  }

  private static void encodeLoop() {
    int state = 0;
    while (true) {
      switch (state) {
        case 0:
          setA(getC());
          exchangeRegisterSets();
          setC(getA());
          setA(peekByte(0x14da));
          rotateRightA();
          if (testCondition(2)) {
            state = 6;
            continue;
          }
          setHL(0xec8);
          encodeSwap();
          setA(peekByte(0x148c));
          compareA('\u0003');
          if (testCondition(1)) {
            state = 2;
            continue;
          }
          setD(getA());
          setA(peekByte(0x148b));
          setB(9);
          setFlags(addImmFlags(getFlags(), getD(), -1));
          setD(getD() - 1);
          if (testCondition(1)) {
            state = 1;
            continue;
          }
          setA(peekByte(0x148a));
          setB(3);
          xorImmediate(getC());
        case 1:
          compareA(getC());
          setA(peekByte(0x14db));
          char carry = (char) (getFlags() & 1);
          setFlags(addFlags(getA(), getA(), carry));
          setA(carry + (getA() + getA()));
          setFlags(addFlags(getA(), getB(), 0));
          setA(getA() + getB());
          state = 3;
          continue;
        case 2:
          setA(getC());
          rotateRightA();
        case 3:
          setC(getA());
          rotateRightDigit();
          setE(getL());
          setD(getH());
          setB(getA());
          incrementHL();
        case 4:
          rotateRightDigit();
          compareA(getC());
          if (testCondition(1)) {
            state = 5;
            continue;
          }
          incrementHL();
          if (!decrementBAndTest()) {
            state = 4;
            continue;
          }
          exchangeDEHL();
        case 5:
          rotateLeftDigit();
        case 6:
          setHL(0xf1a);
          encodeSwap();
          encodeSwap();
          writeWord(0x14d8, (char) getHL());
          exchangeRegisterSets();
          break;
      }
      break;
    }
  }

  private static void encodeBlock() {
    pushRegister(0);
    char value = getA();
    setA(value >> 1);
    setFlags(logicFlags(getA(), (char) (value & 1)));
    setFlags(addImmFlags(getFlags(), getA(), 1));
    setA(getA() + 1);
    setB(getA());
    setC(-21);
    setDE(0xb16);
    setHL(0xb58);
    do {
      setA(getByteAtDE());
      encodeSwap();
      incrementDE();
      setA(21);
      setFlags(addFlags(getA(), getC(), 0));
      setA(getA() + getC());
      setC(getA());
    } while (!decrementBAndTest());
    exchangeDEHL();
    setA(getC());
    popRegister(0);
  }

  private static void encodeTail() {
    setHL(0xb19);
    encodeSwap();
    exchangeDEHL();
    encodeSwap();
    exchangeDEHL();
    setHL(0x14b5);
    setB(40);
    do {
      decrementHL();
      storeAtHL(0);
    } while (!decrementBAndTest());
    exchangeDEHL();
    encodeFinal();
  }

  private static void encodeFinal() {
    int state = 0;
    while (true) {
      switch (state) {
        case 0:
          pushRegister(1);
          setA(getByteAtHL());
          incrementHL();
        case 1:
          setB(8);
          char shifted = getA();
          setA(shifted >> 1);
          setFlags(logicFlags(getA(), (char) (shifted & 1)));
          pushRegister(3);
          if (testCondition(2)) {
            state = 4;
            continue;
          }
          setC(getByteAtHL());
          incrementHL();
        case 2:
          char bits = getC();
          setC(bits >> 1);
          setFlags(logicFlags(getC(), (char) (bits & 1)));
          if (testCondition(2)) {
            state = 3;
            continue;
          }
          setA(getByteAtHL());
          storeAtDE(getA());
          incrementHL();
        case 3:
          if (testCondition(1)) {
            state = 4;
            continue;
          }
          incrementDE();
          if (!decrementBAndTest()) {
            state = 2;
            continue;
          }
        case 4:
          exchangeDEHL();
          setA(getB());
          encodeSwap();
          exchangeDEHL();
          popRegister(3);
          if (testCondition(0)) {
            state = 1;
            continue;
          }
          popRegister(1);
          break;
      }
      break;
    }
  }

  private static void encodeMain() {
    int state = 0;
    while (true) {
      switch (state) {
        case 0:
          setHL(0x14a8);
          setFlags(bitTestFlags(getC(), 2, getFlags()));
          if (testCondition(0)) {
            state = 1;
            continue;
          }
          setA(-2);
          andImmediate(getByteAtHL());
          storeAtHL(getA());
        case 1:
          setHL(0x14b1);
          setDE(0x1527);
          exchangeRegisterSets();
          setB(0x24);
          setHL(readWord(0x148b));
        case 2:
          exchangeRegisterSets();
          decrementHL();
          decrementDE();
          setA(getByteAtDE());
          andImmediate(getByteAtHL());
          setC(getA());
          xorImmediate(getByteAtHL());
          storeAtHL(getC());
          exchangeRegisterSets();
          if (testCondition(1)) {
            state = 4;
            continue;
          }
          setE(getA());
          setA(getB());
          compareA('\u001c');
          if (testCondition(0)) {
            state = 3;
            continue;
          }
          setA(getE());
          andImmediate('\u0001');
          if (testCondition(0)) {
            state = 13;
            continue;
          }
        case 3:
          setD(getH());
          setFlags(addImmFlags(getFlags(), getD(), -1));
          setD(getD() - 1);
          if (testCondition(1)) {
            state = 13;
            continue;
          }
        case 4:
          if (!decrementBAndTest()) {
            state = 2;
            continue;
          }
          exchangeAF();
          setA(1);
          exchangeAF();
          setHL(readWord(0x14d8));
        case 5:
          setA(getByteAtHL());
          orA(getA());
          if (testCondition(1)) {
            state = 12;
            continue;
          }
          setE(getA());
          incrementHL();
          setA(getByteAtHL());
          incrementHL();
          exchangeRegisterSets();
          setHL(0x148d);
          exchangeRegisterSets();
        case 6:
          char value = getA();
          setA(value >> 1);
          setFlags(logicFlags(getA(), (char) (value & 1)));
          pushRegister(3);
          setB(8);
          if (testCondition(2)) {
            state = 11;
            continue;
          }
          setD(getByteAtHL());
        case 7:
          char bits = getD();
          setD(bits >> 1);
          setFlags(logicFlags(getD(), (char) (bits & 1)));
          if (testCondition(2)) {
            state = 9;
            continue;
          }
          incrementHL();
          setA(getByteAtHL());
          exchangeRegisterSets();
          andImmediate(getByteAtHL());
          exchangeRegisterSets();
          if (testCondition(1)) {
            state = 8;
            continue;
          }
          exchangeAF();
          orA(getE());
          exchangeAF();
        case 8:
          orA(getB());
        case 9:
          if (testCondition(1)) {
            state = 10;
            continue;
          }
          exchangeRegisterSets();
          incrementHL();
          exchangeRegisterSets();
          if (!decrementBAndTest()) {
            state = 7;
            continue;
          }
        case 10:
          incrementHL();
        case 11:
          setA(getB());
          exchangeRegisterSets();
          encodeSwap();
          exchangeRegisterSets();
          popRegister(3);
          state = testCondition(0) ? 6 : 5;
          continue;
        case 12:
          exchangeAF();
          return;
        case 13:
          xorImmediate(getA());
          return;
        default:
          continue;
      }
    }
  }

}
