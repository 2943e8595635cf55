-- Stand-in for the point-of-sale and accounts parts of the larger program (not in this repository): sample ledgers, items, purchases, sales and losses over last month and this month.
UPDATE company SET company_name = 'SAMPLE WINE SHOP', address = 'MAIN ROAD', city = 'KOCHI' WHERE id = 1;

INSERT INTO ledgers (ledger_name, ledger_group, balance, crdr) VALUES
    ('UNITED SPIRITS DEPOT', 'SUNDRY CREDITORS', 17280, 'CR'),
    ('BEVERAGES CORPORATION', 'SUNDRY CREDITORS', 10200, 'CR'),
    ('HOTEL SAGAR', 'SUNDRY DEBTORS', 8400, 'DR'),
    ('CASH', 'SUNDRY DEBTORS', 9900, 'DR');

INSERT INTO inv_category (p_id, category_name) VALUES (1, 'FOREIGN LIQUOR'), (1, 'BEER');
INSERT INTO inv_category (p_id, category_name, vat_p, adv_levy, trns_fee)
    SELECT id, 'WHISKY', 19.25, 120, 60 FROM inv_category WHERE category_name = 'FOREIGN LIQUOR';
INSERT INTO inv_category (p_id, category_name, vat_p, adv_levy, trns_fee)
    SELECT id, 'RUM', 19.25, 96, 48 FROM inv_category WHERE category_name = 'FOREIGN LIQUOR';
INSERT INTO inv_category (p_id, category_name, vat_p, adv_levy, trns_fee)
    SELECT id, 'STRONG BEER', 19.25, 36, 24 FROM inv_category WHERE category_name = 'BEER';

INSERT INTO inv_master (code, name, short_name, group_id, category_id, inv_type, packing, sub_unit_value,
        l_proof, weight, bl_in_unit, bl_in_sub_unit, lpl_in_unit, lpl_in_sub_unit, ledger_id)
    SELECT 'W750', 'OFFICERS CHOICE WHISKY', 'OC', c.p_id, c.id, 'LIQUOR', 750, 12, 0.75, 0, 9, 0.75, 6.75, 0.5625,
        (SELECT id FROM ledgers WHERE ledger_name = 'UNITED SPIRITS DEPOT')
    FROM inv_category c WHERE c.category_name = 'WHISKY';
INSERT INTO inv_master (code, name, short_name, group_id, category_id, inv_type, packing, sub_unit_value,
        l_proof, weight, bl_in_unit, bl_in_sub_unit, lpl_in_unit, lpl_in_sub_unit, ledger_id)
    SELECT 'R375', 'OLD MONK RUM', 'OMR', c.p_id, c.id, 'LIQUOR', 375, 24, 0.75, 0, 9, 0.375, 6.75, 0.28125, 0
    FROM inv_category c WHERE c.category_name = 'RUM';
INSERT INTO inv_master (code, name, short_name, group_id, category_id, inv_type, packing, sub_unit_value,
        l_proof, weight, bl_in_unit, bl_in_sub_unit, lpl_in_unit, lpl_in_sub_unit, ledger_id)
    SELECT 'K650', 'KINGFISHER STRONG', 'KFS', c.p_id, c.id, 'BEER', 650, 12, 0.14, 0, 7.8, 0.65, 1.092, 0.091,
        (SELECT id FROM ledgers WHERE ledger_name = 'UNITED SPIRITS DEPOT')
    FROM inv_category c WHERE c.category_name = 'STRONG BEER';

INSERT INTO inv_price (inv_id, batch_no, mrp, tax_percentage, standard_cost, selling_price, cost_with_tax, price_with_tax,
        cost_without_tax, price_without_tax, vat_percentage, vat_in_unit, vat_in_sub_unit, adv_lavy_in_unit,
        adv_lavy_in_sub_unit, fees_in_unit, fees_in_sub_unit)
    SELECT id, b.batch_no, 700, 19.25, 6000, 7200, 7797, 8997, 6000, 7200, 19.25, 1617, 134.75, 120, 10, 60, 5
    FROM inv_master, (VALUES ('B101'), ('B102')) b(batch_no) WHERE code = 'W750';
INSERT INTO inv_price (inv_id, batch_no, mrp, tax_percentage, standard_cost, selling_price, cost_with_tax, price_with_tax,
        cost_without_tax, price_without_tax, vat_percentage, vat_in_unit, vat_in_sub_unit, adv_lavy_in_unit,
        adv_lavy_in_sub_unit, fees_in_unit, fees_in_sub_unit)
    SELECT id, 'R201', 250, 19.25, 4200, 4800, 5499, 6099, 4200, 4800, 19.25, 1155, 48.125, 96, 4, 48, 2
    FROM inv_master WHERE code = 'R375';
INSERT INTO inv_price (inv_id, batch_no, mrp, tax_percentage, standard_cost, selling_price, cost_with_tax, price_with_tax,
        cost_without_tax, price_without_tax, vat_percentage, vat_in_unit, vat_in_sub_unit, adv_lavy_in_unit,
        adv_lavy_in_sub_unit, fees_in_unit, fees_in_sub_unit)
    SELECT id, 'K301', 160, 19.25, 1320, 1560, 1749.6, 1989.6, 1320, 1560, 19.25, 369.6, 30.8, 36, 3, 24, 2
    FROM inv_master WHERE code = 'K650';

-- closing = opening + purchases - sales - losses of the movements below
INSERT INTO inv_stock (inv_id, pricing_id, batch_no, godown_id, opening_stock, closing_stock)
    SELECT p.inv_id, p.id, p.batch_no, 1, s.opening, s.closing
    FROM inv_price p JOIN (VALUES ('B101', 60, 62), ('B102', 0, 12), ('R201', 48, 65), ('K301', 120, 136))
        s(batch_no, opening, closing) ON s.batch_no = p.batch_no;

SET @LAST_MONTH = CAST(EXTRACT(EPOCH FROM CAST(DATEADD('MONTH', -1, DATE_TRUNC('MONTH', CURRENT_DATE)) AS TIMESTAMP WITH TIME ZONE)) * 1000 AS BIGINT);
SET @THIS_MONTH = CAST(EXTRACT(EPOCH FROM CAST(DATE_TRUNC('MONTH', CURRENT_DATE) AS TIMESTAMP WITH TIME ZONE)) * 1000 AS BIGINT);
SET @ONE_DAY = 86400000;
SET @ONE_HOUR = 3600000;

INSERT INTO stock_io (master_id, vch_type, vch_no, long_date, ledger_id, inv_id, batch_no, io_type, qnty_sub_unit,
        shipped_amount, order_no, order_date)
    SELECT v.master_id, v.vch_type, v.vch_no, v.long_date, l.id, m.id, v.batch_no, v.io_type, v.qnty, v.amount,
        v.order_no, CASE WHEN v.order_no = '' THEN '' ELSE FORMATDATETIME(DATEADD('MILLISECOND', v.long_date - @THIS_MONTH,
            CAST(DATE_TRUNC('MONTH', CURRENT_DATE) AS TIMESTAMP)), 'dd-MM-yyyy') END
    FROM (VALUES
        (1001, 'PURCHASE', 'P-001', @LAST_MONTH + 4 * @ONE_DAY + 10 * @ONE_HOUR, 'UNITED SPIRITS DEPOT', 'W750', 'B101', 'I', 24, 12000, ''),
        (1001, 'PURCHASE', 'P-001', @LAST_MONTH + 4 * @ONE_DAY + 10 * @ONE_HOUR, 'UNITED SPIRITS DEPOT', 'K650', 'K301', 'I', 48, 5280, ''),
        (1002, 'SALE', 'S-001', @LAST_MONTH + 11 * @ONE_DAY + 11 * @ONE_HOUR, 'HOTEL SAGAR', 'W750', 'B101', 'O', 12, 7200, 'PERMIT-101'),
        (1002, 'SALE', 'S-001', @LAST_MONTH + 11 * @ONE_DAY + 11 * @ONE_HOUR, 'HOTEL SAGAR', 'R375', 'R201', 'O', 6, 1200, 'PERMIT-101'),
        (1003, 'TRANSIT LOSS', 'TL-001', @LAST_MONTH + 19 * @ONE_DAY + 12 * @ONE_HOUR, 'UNITED SPIRITS DEPOT', 'K650', 'K301', 'TL', 2, 220, ''),
        (1004, 'PURCHASE', 'P-002', @THIS_MONTH + 8 * @ONE_HOUR, 'BEVERAGES CORPORATION', 'R375', 'R201', 'I', 24, 4200, ''),
        (1004, 'PURCHASE', 'P-002', @THIS_MONTH + 8 * @ONE_HOUR, 'BEVERAGES CORPORATION', 'W750', 'B102', 'I', 12, 6000, ''),
        (1005, 'SALE', 'S-002', @THIS_MONTH + 9 * @ONE_HOUR, 'CASH', 'W750', 'B101', 'O', 10, 6000, 'PERMIT-102'),
        (1005, 'SALE', 'S-002', @THIS_MONTH + 9 * @ONE_HOUR, 'CASH', 'K650', 'K301', 'O', 30, 3900, 'PERMIT-102'),
        (1006, 'GODOWN LOSS', 'GL-001', @THIS_MONTH + 10 * @ONE_HOUR, 'CASH', 'R375', 'R201', 'GL', 1, 175, '')
    ) v(master_id, vch_type, vch_no, long_date, ledger_name, code, batch_no, io_type, qnty, amount, order_no)
    JOIN ledgers l ON l.ledger_name = v.ledger_name
    JOIN inv_master m ON m.code = v.code;
